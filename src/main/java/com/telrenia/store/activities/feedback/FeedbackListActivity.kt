/*
 * Shows the logged-in user's feedback entries, live from the Firebase Realtime Database, and opens
 * a form to send new feedback. onCreate reads the user ID, builds a FirebaseUI query on
 * feedbacks/<userID>, maps each snapshot to a Feedback and hands the options to
 * FeedbackListAdapter. The adapter only receives updates between onStart and onStop. A successful
 * return from the feedback form shows the message it passes back in a snackbar.
 */
package com.telrenia.store.activities.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.view.View

import com.telrenia.store.AppController
import com.telrenia.store.BAL.SessionManager
import com.telrenia.store.R
import com.telrenia.store.Util.AlertHelper
import com.telrenia.store.Util.FireBaseRemoteConfigHelper
import com.telrenia.store.Util.LinearLayoutManager
import com.telrenia.store.Util.NavigationHelper
import com.telrenia.store.activities.BaseActivity
import com.firebase.ui.database.FirebaseRecyclerOptions
import com.firebase.ui.database.SnapshotParser
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import kotlinx.android.synthetic.main.activity_feedback_list.*

class FeedbackListActivity : BaseActivity(){

    // Root node under which each user's feedback is kept by user ID.
    val FEEDBACKS = "feedbacks"

    lateinit var mFirebaseDatabaseReference: DatabaseReference
    lateinit var feedbackListAdapter : FeedbackListAdapter

    lateinit var user :String
    lateinit var fbConfig  : FireBaseRemoteConfigHelper

    // Matched in onActivityResult to pick out results from FeedbackActivity.
    private val FEEDBACK_REQUEST_CODE = 1022

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_list)

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Must be set before the query below, which uses it as the child key.
        user = SessionManager.getInstance().loggedInUser.userID

        mFirebaseDatabaseReference = FirebaseDatabase.getInstance().reference

        // Set up before fbConfig is read, because localizeViews needs fbConfig already assigned.
        AppController.getInstance().initFBRemoteConf(this)

        if (AppController.getFbLocalizeMap() != null){
            fbConfig = AppController.getFbLocalizeMap()
        }

        localizeViews()

        val linearLayoutManager = LinearLayoutManager(this)
        // Layout starts at the bottom, so the last entries of the query sit against the bottom
        // edge.
        linearLayoutManager.isStackFromEnd = true
        feedback_list.layoutManager = linearLayoutManager
        feedback_list.setHasFixedSize(true)


        val parser = object : SnapshotParser<Feedback> {
            override fun parseSnapshot(dataSnapshot: DataSnapshot): Feedback {
                // The non-null assertion throws if a snapshot's value is null.
                return dataSnapshot.getValue(Feedback:: class.java)!!
            }
        }
        // Scoped to the current user, so only that user's entries are listed.
        val recyclerOptions = FirebaseRecyclerOptions.Builder<Feedback>().setQuery(mFirebaseDatabaseReference.child(FEEDBACKS).child(user), parser).build()
        feedbackListAdapter = FeedbackListAdapter(recyclerOptions)
        feedback_list.adapter = feedbackListAdapter

        feedbackListAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {

        })

        send_feedback_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Users who are not logged in go to login instead of the form.
                if (SessionManager.getInstance().isLoggedIn) {
                    val i = Intent(this@FeedbackListActivity, FeedbackActivity::class.java)
                    startActivityForResult(i, FEEDBACK_REQUEST_CODE)
                } else {
                    NavigationHelper.startLoginRegisterActivity(this@FeedbackListActivity, false)
                }
            }
        })
    }

    fun localizeViews() {
        supportActionBar?.title = fbConfig.getLocalMap("feedback_toolbar_title")
        send_feedback_btn.text = fbConfig.getLocalMap("feedback_list_send_btn")
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            when (item.itemId) {
                // The home arrow closes this screen; super still gets the event afterwards.
                android.R.id.home -> finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Paired with stopListening in onStop, so database updates only arrive while the screen is
        // visible.
        feedbackListAdapter.startListening()
    }


    override fun onStop() {
        super.onStop()
        feedbackListAdapter.stopListening()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FEEDBACK_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Expects the form to return an Intent with a "msg" extra whenever it sets RESULT_OK.
            val msg = data!!.getStringExtra("msg")
            val view = this
            AlertHelper.showOKSnackBarAlert(view,msg)
        }
    }
}
