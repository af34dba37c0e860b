// Local stand-in for the MoEngage SDK inbox add-on (push), written from the app's callers.
package com.moengage.addon.inbox;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListView;

/**
 * A list of the inbox messages, drawn by the app's InboxAdapter; placed in a layout to show the
 * inbox. A click marks the message clicked (read); a long click deletes it.
 */
public class InboxListView extends ListView {
    private CursorAdapter cursorAdapter;

    public InboxListView(Context context) {
        super(context);
        init();
    }

    public InboxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InboxManager.InboxAdapter<?> adapter = InboxManager.getInstance().getInboxAdapter();
                if (adapter != null) {
                    adapter.onItemClick(view, getContext());
                }
                InboxManager.getInstance().markClicked(id);
                refresh();
            }
        });
        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                InboxManager.getInstance().deleteMessage(id);
                refresh();
                return true;
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (cursorAdapter != null) {
            cursorAdapter.changeCursor(null);
        }
    }

    /** Reloads the rows from the inbox. */
    public void refresh() {
        final InboxManager.InboxAdapter<?> inboxAdapter = InboxManager.getInstance().getInboxAdapter();
        if (inboxAdapter == null) {
            return;
        }
        Cursor cursor = InboxManager.getInstance().getMessagesCursor();
        if (cursorAdapter == null) {
            cursorAdapter = new CursorAdapter(getContext(), cursor, 0) {
                @Override
                public View newView(Context context, Cursor c, ViewGroup parent) {
                    return inboxAdapter.newView(context, c, parent, LayoutInflater.from(context));
                }

                @Override
                public void bindView(View view, Context context, Cursor c) {
                    bind(inboxAdapter, view, context, c);
                }
            };
            setAdapter(cursorAdapter);
        } else {
            cursorAdapter.changeCursor(cursor);
        }
    }

    private static <T extends InboxManager.ViewHolder> void bind(InboxManager.InboxAdapter<T> adapter,
                                                                View view, Context context, Cursor cursor) {
        adapter.bindData(adapter.getViewHolder(view), context, cursor);
    }
}
