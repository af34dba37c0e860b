/*
 * Plain value holder for one feedback entry; all defaults give the no-argument constructor that
 * Firebase deserialization needs.
 */
package com.telrenia.store.activities.feedback

data class Feedback(val text: String = "",val imageUrl: String = "",val from: String = "",val date:Any ? = null,val userEmail:String = "",val token:String = "",val type:String = "", val rating : Int = 0, val language:String = "", val country:String = "", val device : String = "")
