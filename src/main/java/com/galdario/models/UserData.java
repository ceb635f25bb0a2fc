/*
 * Jackson model of the user's profile, filled from snake_case keys with unknown keys skipped. Only
 * membershipCancelledAt, userPlan and address have setters, so only those three can be replaced on
 * the held object; everything else stays as it was read. The counters and the flag are primitives,
 * so keys missing from the JSON read as 0 or false, never null.
 */
package com.galdario.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

/**
 * The signed-in user. memberAt is set once the user has become a member, and
 * membershipCancelledAt while the membership is stopped. A referral can be sent once
 * boxesUntilReferral reaches 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserData {

    @JsonProperty("id")
    private String id;

    @JsonProperty("email")
    private String email;

    @JsonProperty("country")
    private String country;

    /**
     * Both dates stay null when their keys are absent or null in the JSON. By the class comment,
     * that means not a member and not stopped.
     */
    @JsonProperty("member_at")
    private Date memberAt;

    @JsonProperty("membership_cancelled_at")
    private Date membershipCancelledAt;

    @JsonProperty("plan")
    private UserPlan userPlan;

    @JsonProperty("address")
    private Address address;

    @JsonProperty("addons")
    private List<Addon> addons;

    @JsonProperty("vegetarian")
    private boolean vegetarian;

    @JsonProperty("available_referrals")
    private int availableReferrals;

    /**
     * A missing key also reads as 0, which is the value the class comment treats as a referral
     * being sendable.
     */
    @JsonProperty("boxes_until_referral")
    private int boxesUntilReferral;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getCountry() {
        return country;
    }

    public Date getMemberAt() {
        return memberAt;
    }

    public Date getMembershipCancelledAt() {
        return membershipCancelledAt;
    }

    /**
     * By the rule in the class comment, setting null here marks the membership as no longer
     * stopped. The change lives on this object only; nothing here sends it anywhere.
     */
    public void setMembershipCancelledAt(Date membershipCancelledAt) {
        this.membershipCancelledAt = membershipCancelledAt;
    }

    public UserPlan getUserPlan() {
        return userPlan;
    }

    public void setUserPlan(UserPlan userPlan) {
        this.userPlan = userPlan;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * Returns the stored list, not a copy, so any change made through it shows in this object.
     */
    public List<Addon> getAddons() {
        return addons;
    }

    public boolean isVegetarian() {
        return vegetarian;
    }

    public int getAvailableReferrals() {
        return availableReferrals;
    }

    public int getBoxesUntilReferral() {
        return boxesUntilReferral;
    }

    @Override
    public String toString() {
        return "UserData{" +
                "id='" + id + '\'' +
                ", email='" + email + '\'' +
                ", country='" + country + '\'' +
                ", memberAt=" + memberAt +
                ", membershipCancelledAt=" + membershipCancelledAt +
                ", userPlan=" + userPlan +
                ", address=" + address +
                ", addons=" + addons +
                ", vegetarian=" + vegetarian +
                ", availableReferrals=" + availableReferrals +
                ", boxesUntilReferral=" + boxesUntilReferral +
                '}';
    }
}
