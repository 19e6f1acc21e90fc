// Stand-in for the ad service's request: FlashCard only creates one and hands it to AdView.loadAd.
package com.google.ads;

/**
 * Has no members, unlike the ad library's AdRequest, which carries options such as keywords.
 */
public class AdRequest {
}
