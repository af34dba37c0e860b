/*
 * Empty model with no fields, so Gson ignores every JSON key it reads into it.
 */
package com.telrenia.store.Models.BannerProducts;

public class NAVIGATION {


}
