/*
 * Collects a 1–5 rating, a feedback type, free text and an optional screenshot from the logged-in
 * user and stores them in Firebase Realtime Database under feedbacks/<user>/<push key>. onCreate
 * reads session and preference values, localizes the views, fills the type spinner from a JSON map
 * kept in preferences, and wires the rating group, send button and image picker. sendFeedback
 * validates the input, locks the UI and pushes the record. If an image was picked,
 * putImageInStorage uploads it to Firebase Storage under a matching path and then rewrites the
 * same record with the download URL. The listeners set checkedId and imageUri, and sendFeedback
 * reads them later.
 */
package com.telrenia.store.activities.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView

import com.telrenia.store.Analytics.AnalyticEventManager
import com.telrenia.store.AppController
import com.telrenia.store.BAL.SessionManager
import com.telrenia.store.BAL.UserPrefManager
import com.telrenia.store.R
import com.telrenia.store.Util.FireBaseRemoteConfigHelper
import com.telrenia.store.activities.BaseActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class FeedbackActivity : BaseActivity() {

    /**
     * 0 means no rating chosen yet. The radio listener sets 1 to 5 (angry 1 through loving 5), and
     * sendFeedback rejects any value outside that range.
     */
    var checkedId: Int = 0
    lateinit var userEmail: String
    lateinit var user: String
    lateinit var token: String
    lateinit var userLang: String
    lateinit var userCountry: String
    /**
     * Holds the last record built. feedbackSent passes it to analytics, so each send path assigns
     * it before calling feedbackSent.
     */
    lateinit var feedback: Feedback
    /**
     * Matches the picker result in onActivityResult to the request made in pickImage.
     */
    val IMAGE_REQUEST_CODE = 1122
    /**
     * Null means no attachment. Set by onActivityResult and cleared after a successful upload.
     */
    var imageUri: Uri? = null
    lateinit var mFirebaseDatabaseReference: DatabaseReference
    /**
     * Used as the root both in the database and in Storage, so a record and its image share the
     * path feedbacks/<user>/<key>.
     */
    val FEEDBACKS = "feedbacks"
    val FEEDBACK_FROM = "CUSTOMER"
    val device: String = "Android"
    lateinit var fbConfig: FireBaseRemoteConfigHelper


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        val myToolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(myToolbar)

        var ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
        }

        // These lateinit values are read later by sendFeedback and putImageInStorage, so they must
        // be assigned before the send button is wired below.
        user = SessionManager.getInstance().loggedInUser.userID
        userEmail = SessionManager.getInstance().loggedInUser.emailID
        token = UserPrefManager.getInstance().deviceToken
        userLang = UserPrefManager.getInstance().usersLanguage
        userCountry = UserPrefManager.getInstance().usersCountry


        mFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference()
        // Must be assigned before localizeViews and initFeedbackTypes, since both read localized
        // strings through it.
        fbConfig = AppController.getFbLocalizeMap()

        localizeViews()

        //Load feedback types stored in the user preferences

        initFeedbackTypes()

        val radioGroup: RadioGroup = findViewById(R.id.feedback_radio_group)
        radioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, id: Int) {
                // Every face is dimmed to 0.3 first, and the chosen one is then restored to full
                // opacity, so only the current choice stands out.
                val rbAngry: RadioButton = findViewById(R.id.rb_feedback_angry)
                rbAngry.alpha = (0.3f)
                val rbHappy: RadioButton = findViewById(R.id.rb_feedback_happy)
                rbHappy.alpha = (0.3f)
                val rbLoving: RadioButton = findViewById(R.id.rb_feedback_loving)
                rbLoving.alpha = (0.3f)
                val rbNotSure: RadioButton = findViewById(R.id.rb_feedback_notsure)
                rbNotSure.alpha = (0.3f)
                val rbSad: RadioButton = findViewById(R.id.rb_feedback_sad)
                rbSad.alpha = (0.3f)

                // An id not listed here leaves checkedId unchanged.
                when (id) {
                    R.id.rb_feedback_angry -> {
                        checkedId = 1
                        rbAngry.alpha = (1f)
                    }
                    R.id.rb_feedback_sad -> {
                        checkedId = 2
                        rbSad.alpha = (1f)
                    }
                    R.id.rb_feedback_notsure -> {
                        checkedId = 3
                        rbNotSure.alpha = (1f)
                    }
                    R.id.rb_feedback_happy -> {
                        checkedId = 4
                        rbHappy.alpha = (1f)
                    }
                    R.id.rb_feedback_loving -> {
                        checkedId = 5
                        rbLoving.alpha = (1f)
                    }
                }
            }
        })



        val sendFeedbackBtn: Button = findViewById(R.id.send_feedback_btn)
        val imgFBToAttachment: ImageView = findViewById(R.id.image_feedback)
        sendFeedbackBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                sendFeedback()
            }
        })


        imgFBToAttachment.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pickImage()
            }
        })
    }


    /**
     * Parses the stored JSON into a string map and shows only its values, dropping the keys. Their
     * order follows HashMap iteration. A localized placeholder is always inserted at position 0.
     */
    private fun initFeedbackTypes() {

        val feedbackTypesList: ArrayList<String> = ArrayList<String>()
        val gson = Gson()

        val feedbackTypes: String? = UserPrefManager.getInstance().feedbackTypes

        val typeType = object : TypeToken<HashMap<String, String>>() {}.type

        // Gson returns null when the stored string is null, and the null check below covers that
        // case as well as an empty map.
        val feedbackTypeHashMap: HashMap<String, String>? = gson.fromJson(feedbackTypes, typeType)


        if (feedbackTypeHashMap != null && !feedbackTypeHashMap.isEmpty()) {

            feedbackTypesList.addAll(feedbackTypeHashMap.values)

        }
        // With a map of two types the spinner holds three entries. Position 0 is the placeholder,
        // which sendFeedback treats as "no type chosen", so only positions 1 and 2 pass.
        feedbackTypesList.add(0, fbConfig.getLocalMap("select_feedback_type"))


        val spinnerArrayAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, feedbackTypesList)
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        val spinner = findViewById<Spinner>(R.id.spinner_feedback_types)
        spinner.adapter = spinnerArrayAdapter

    }


    /**
     * Replaces the layout's static texts with remote-config strings. It needs setContentView and
     * setSupportActionBar to have run first.
     */
    fun localizeViews() {
        var ab = supportActionBar
        if (ab != null) {
            ab.setTitle(fbConfig.getLocalMap("feedback_toolbar_title"))
        }

        var btnSend = findViewById<Button>(R.id.send_feedback_btn)
        btnSend.setText(fbConfig.getLocalMap("send"))

        var textAttach = findViewById<TextView>(R.id.text_attach_screenshot)
        textAttach.setText(fbConfig.getLocalMap("attach_screenshot"))

        var editText = findViewById<EditText>(R.id.text_feedback)
        editText.setHint(fbConfig.getLocalMap("write_feedback_hint"))

        var title = findViewById<TextView>(R.id.feedback_title)
        title.setText(fbConfig.getLocalMap("give_feedback"))

    }


    /**
     * Checks the rating first and then the type. The first failing check shows a snackbar and
     * returns before the UI is locked.
     */
    private fun sendFeedback() {

        var textFeedback = findViewById<EditText>(R.id.text_feedback)
        var msg: String = textFeedback.text.toString().trim()


        if (checkedId < 1 || checkedId > 5) {
            showSnackBar(fbConfig.getLocalMap("feedback_rating"))
            return
        }

        val spinner = findViewById<Spinner>(R.id.spinner_feedback_types)

        if (spinner.selectedItemPosition <= 0) {
            showSnackBar(fbConfig.getLocalMap("feedback_type_missing"))

            return
        }

        // Shows progress and disables the button so the record cannot be sent twice while a write
        // is in flight. The completion callbacks re-enable the button.
        var feedbackProgress = findViewById<ProgressBar>(R.id.feedback_progressbar)
        feedbackProgress.visibility = View.VISIBLE
        var btnSendFeedback = findViewById<Button>(R.id.send_feedback_btn)
        btnSendFeedback.isEnabled = false


        // The first write stores an empty image URL and a timestamp that is the epoch milliseconds
        // as a string.
        feedback = Feedback(
                msg,
                "",
                FEEDBACK_FROM,
                System.currentTimeMillis().toString(),
                userEmail,
                token,
                spinner.selectedItem as String,
                checkedId,
                userLang,
                userCountry,
                device
        )

        // push() creates a new unique child key under feedbacks/<user>, so each submission becomes
        // a separate record.
        mFirebaseDatabaseReference.child(FEEDBACKS).child(user).push().setValue(feedback, object : DatabaseReference.CompletionListener {
            override fun onComplete(databaseError: DatabaseError?, databaseReference: DatabaseReference) {

                if (databaseError == null) {

                    if (imageUri != null) {

                        // The generated key is reused as the Storage folder and as the child that
                        // putImageInStorage later overwrites.
                        val key = databaseReference.key
                        // The Storage path becomes feedbacks/<user>/<key>/<last segment of the
                        // picked URI>.
                        putImageInStorage(msg, FirebaseStorage.getInstance().getReference(FEEDBACKS).child(user).child(key!!).child(imageUri!!.lastPathSegment), imageUri!!, key)
                    } else {

                        // No attachment: the record is already complete, so the controls are
                        // restored and the activity closes through feedbackSent.
                        var feedbackProgress = findViewById<ProgressBar>(R.id.feedback_progressbar)
                        feedbackProgress.visibility = View.GONE
                        var btnSendFeedback = findViewById<Button>(R.id.send_feedback_btn)
                        btnSendFeedback.isEnabled = true
                        feedbackSent()
                    }
                } else {

                    // On a write error the screen stays open with the controls enabled, so the
                    // user can retry.
                    showSnackBar(fbConfig.getLocalMap("feedback_failed"))
                    var feedbackProgress = findViewById<ProgressBar>(R.id.feedback_progressbar)
                    feedbackProgress.visibility = View.GONE
                    var btnSendFeedback = findViewById<Button>(R.id.send_feedback_btn)
                    btnSendFeedback.isEnabled = true
                }
            }
        });
    }


    private fun pickImage() {

        // Opens the system document picker limited to openable image content. The chosen URI
        // arrives in onActivityResult.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.setType("image/*")
        startActivityForResult(intent, IMAGE_REQUEST_CODE)
    }


    /**
     * The toolbar up arrow closes the screen, and the call still reaches the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            when (item.itemId) {
                android.R.id.home -> {
                    finish()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result carrying data for this request code updates the attachment. A
        // cancelled pick keeps any earlier imageUri.
        if (requestCode == IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            imageUri = data.data
            if (imageUri != null) {
                var imgAttach = findViewById<ImageView>(R.id.image_feedback)
                imgAttach.setImageURI(imageUri)
            }
        }
    }

    /**
     * Uploads the file and then asks for its download URL. It rebuilds Feedback with that URL, a
     * fresh timestamp and the spinner's current selection, and writes it to the same key, which
     * replaces the record pushed earlier. If either the upload or the URL lookup fails, a snackbar
     * is shown and the controls are restored, while the record without an image stays in the
     * database.
     */
    private fun putImageInStorage(msg: String, storageReference: StorageReference, uri: Uri, key: String) {
        // Tied to this activity, so the listener is removed when the activity stops. An
        // unsuccessful upload does nothing here and is handled by the failure listener below.
        storageReference.putFile(uri).addOnCompleteListener(this,
                OnCompleteListener<UploadTask.TaskSnapshot> { task ->
                    if (task.isSuccessful) {
                        storageReference.downloadUrl.addOnSuccessListener(object : OnSuccessListener<Uri> {
                            override fun onSuccess(uri: android.net.Uri?) {
                                feedback = Feedback(
                                        msg,
                                        uri.toString(),
                                        FEEDBACK_FROM,
                                        System.currentTimeMillis().toString(),
                                        userEmail,
                                        token,
                                        findViewById<Spinner>(R.id.spinner_feedback_types).selectedItem as String,
                                        checkedId,
                                        userLang,
                                        userCountry,
                                        device
                                )
                                // The write has no completion listener, so feedbackSent runs
                                // without waiting for it to finish.
                                mFirebaseDatabaseReference.child(FEEDBACKS).child(user)
                                        .child(key).setValue(feedback)


                                // Clears the attachment and resets the preview to the upload icon.
                                imageUri = null
                                var imgAttach = findViewById<ImageView>(R.id.image_feedback)
                                imgAttach.setImageResource(R.drawable.ic_upload_img)

                                var btnSendFeedback = findViewById<Button>(R.id.send_feedback_btn)
                                btnSendFeedback.isEnabled = true

                                //Proceed to Invoke Feedback Sent:
                                feedbackSent()
                            }
                        }).addOnFailureListener {
                            showSnackBar(fbConfig.getLocalMap("feedback_failed"))
                            var feedbackProgress = findViewById<ProgressBar>(R.id.feedback_progressbar)
                            feedbackProgress.visibility = View.GONE
                            var btnSendFeedback = findViewById<Button>(R.id.send_feedback_btn)
                            btnSendFeedback.isEnabled = true
                        }
                    }
                })
                .addOnFailureListener { task ->
                    showSnackBar(fbConfig.getLocalMap("feedback_failed"))
                    var feedbackProgress = findViewById<ProgressBar>(R.id.feedback_progressbar)
                    feedbackProgress.visibility = View.GONE
                    var btnSendFeedback = findViewById<Button>(R.id.send_feedback_btn)
                    btnSendFeedback.isEnabled = true }
    }


    /**
     * Reports the record to analytics and returns RESULT_OK with a localized message under the
     * extra "msg" before closing.
     */
    fun feedbackSent() {
        AnalyticEventManager.feedbackSubmitted(feedback)
        val resultIntent = Intent()
        resultIntent.putExtra("msg", fbConfig.getLocalMap("feedback_sent"))
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }


    /**
     * Anchored to the send button. The OK action has an empty body, so tapping it only dismisses
     * the bar.
     */
    fun showSnackBar(message: String) {

        val snackbar: Snackbar = Snackbar
                .make(findViewById(R.id.send_feedback_btn), message, Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.ok)) {
                }
        snackbar.setActionTextColor(Color.RED)

        val sbView = snackbar.view
        sbView.setBackgroundColor(Color.BLACK)
        // The text view id comes from the design support library's snackbar layout and is used to
        // set the text to white on the black background.
        val textView = sbView.findViewById<TextView>(android.support.design.R.id.snackbar_text)
        textView.setTextColor(Color.WHITE)
        snackbar.show()
    }

}
