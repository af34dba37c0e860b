/*
 * Receives a request's start, its result string, or its cancellation.
 */
package com.telrenia.store.NetworkLayer;

public abstract class AsyncCallback {

   public abstract void onPreExecute();

   public abstract void onTaskComplete(String result);

   public abstract void onTaskCancelled();
}
