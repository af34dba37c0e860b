/*
 * Retrofit service that posts a GenericBody to the root path and expects no response body.
 */
package com.telrenia.store.NetworkLayer.Retrofit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

interface IGenericService {

    @POST("/")
    Call<Void> post(@Body GenericBody body);

}
