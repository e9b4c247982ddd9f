// Stand-in for Facebook Audience Network (see README.md): what its callbacks name an ad by.
package com.facebook.ads;

public interface Ad {

    String getPlacementId();
}
