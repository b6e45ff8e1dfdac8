// Stand-in for the ad SDK's request (com.google.ads, served by no registry).
package com.google.ads;

/** What an ad view would ask the ad server for. */
public class AdRequest {
}
