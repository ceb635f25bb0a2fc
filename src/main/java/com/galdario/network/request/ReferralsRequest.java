/*
 * Request body that Jackson writes as an object whose "referrals" key holds a list; the
 * constructor starts that list with the single referral it receives.
 */
package com.galdario.network.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class ReferralsRequest {

    @JsonProperty("referrals")
    private List<ReferralRequest> referrals = new ArrayList<>();

    public List<ReferralRequest> getReferrals() {
        return referrals;
    }

    public void setReferrals(List<ReferralRequest> referrals) {
        this.referrals = referrals;
    }

    public ReferralsRequest(ReferralRequest referralRequest) {
        referrals.add(referralRequest);
    }
}
