package com.google.ads;

/** Stand-in for the ad service's ad. */
public interface Ad {
}
