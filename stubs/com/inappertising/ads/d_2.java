// Stand-in for the ad service's ad request (shrunk name d_2): holds the request parameters.
package com.inappertising.ads;

import java.util.Map;

public class d_2 {

    private final Map<String, String> params;

    public d_2(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
