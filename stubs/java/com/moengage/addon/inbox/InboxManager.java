// Local stand-in for the MoEngage SDK inbox add-on (push), written from the app's callers.
package com.moengage.addon.inbox;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.moe.pushlibrary.models.PromotionalMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The inbox: an in-process store of messages and the adapter the app gives to draw them.
 * Messages are listed newest first, both as a list and as a cursor with the same row order.
 */
public class InboxManager {
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_RECEIVED_TIME = "received_time";
    public static final String COLUMN_DETAILS = "details";
    public static final String COLUMN_CLICKED = "clicked";
    private static final String[] COLUMNS = {COLUMN_ID, COLUMN_RECEIVED_TIME, COLUMN_DETAILS, COLUMN_CLICKED};

    private static final InboxManager instance = new InboxManager();

    private final List<PromotionalMessage> messages = new ArrayList<>();
    private long nextId = 1;
    private InboxAdapter<?> inboxAdapter;

    /** Holds the views of one inbox row. */
    public static class ViewHolder {
    }

    /** Draws inbox rows; the app supplies it through setInboxAdapter. */
    public abstract static class InboxAdapter<T extends ViewHolder> {
        /** Called when a row is clicked; returns whether the app handled the click. */
        public abstract boolean onItemClick(View view, Context context);

        public abstract View newView(Context context, Cursor cursor, ViewGroup parent, LayoutInflater inflater);

        public abstract void bindData(T holder, Context context, Cursor cursor);

        public abstract T getViewHolder(View view);
    }

    private InboxManager() {
    }

    public static InboxManager getInstance() {
        return instance;
    }

    public synchronized void setInboxAdapter(InboxAdapter<?> adapter) {
        inboxAdapter = adapter;
    }

    public synchronized InboxAdapter<?> getInboxAdapter() {
        return inboxAdapter;
    }

    public synchronized PromotionalMessage addMessage(String title, String message, String imageUrl, long receivedTime) {
        PromotionalMessage added = new PromotionalMessage(nextId++, title, message, imageUrl, receivedTime);
        messages.add(added);
        Collections.sort(messages, new Comparator<PromotionalMessage>() {
            @Override
            public int compare(PromotionalMessage a, PromotionalMessage b) {
                if (a.receivedTime != b.receivedTime) {
                    return a.receivedTime > b.receivedTime ? -1 : 1;
                }
                return a.id > b.id ? -1 : (a.id == b.id ? 0 : 1);
            }
        });
        return added;
    }

    /** The messages, newest first. */
    public synchronized List<PromotionalMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    /** The messages as rows of _id, received_time, details (JSON text) and clicked (0 or 1). */
    public synchronized Cursor getMessagesCursor() {
        MatrixCursor cursor = new MatrixCursor(COLUMNS, messages.size());
        for (PromotionalMessage message : messages) {
            cursor.addRow(new Object[]{message.id, message.receivedTime, message.toDetails(),
                    message.clicked ? 1 : 0});
        }
        return cursor;
    }

    public synchronized boolean markClicked(long id) {
        for (PromotionalMessage message : messages) {
            if (message.id == id) {
                message.clicked = true;
                return true;
            }
        }
        return false;
    }

    public synchronized boolean deleteMessage(long id) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).id == id) {
                messages.remove(i);
                return true;
            }
        }
        return false;
    }

    public synchronized int getUnreadCount() {
        int count = 0;
        for (PromotionalMessage message : messages) {
            if (!message.clicked) {
                count++;
            }
        }
        return count;
    }
}
