/*
 * Jackson model of an address. Unknown JSON keys are skipped when reading. Null fields are left
 * out when writing, so a partly filled address serialises only the keys it has. It is filled
 * either from JSON, through the no-argument constructor and the annotated private fields, or from
 * the GraphQL fragment, copied field by field. It has getters only, so values are fixed once
 * either path has run.
 */
package com.galdario.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A delivery address. The first and second parts are the two street lines; countries that keep
 * the house number apart (all but AU and US) use houseNumber. addressType is "residential" or
 * "commercial" and is used in the US only. Ids are held as strings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Address {

    @JsonProperty("id")
    private String id;

    @JsonProperty("first_name")
    private String firstName;

    @JsonProperty("last_name")
    private String lastName;

    @JsonProperty("line1")
    private String addressFirstPart;

    @JsonProperty("line2")
    private String addressSecondPart;

    @JsonProperty("company")
    private String company;

    @JsonProperty("house_number")
    private String houseNumber;

    @JsonProperty("zipcode")
    private String zipCode;

    @JsonProperty("city")
    private String city;

    @JsonProperty("type")
    private String addressType;

    @JsonProperty("phone")
    private String phone;

    @JsonProperty("instructions")
    private String deliveryInstructions;

    @JsonProperty("state_id")
    private String stateId;

    @JsonProperty("country_id")
    private String countryId;

    /**
     * Jackson needs this constructor to create the object before it sets the annotated fields.
     */
    public Address() {
    }

    /**
     * Copies the address the GraphQL API returned, with its country id.
     */
    public Address(apollo.fragment.Address address) {
        // The id is turned into its string form, e.g. 42 becomes "42". The null check keeps a
        // missing id null, since String.valueOf on a null object would give the text "null".
        id = address.id() != null ? String.valueOf(address.id()) : null;
        firstName = address.firstName();
        lastName = address.lastName();
        addressFirstPart = address.line1();
        addressSecondPart = address.line2();
        company = address.company();
        houseNumber = address.houseNumber();
        zipCode = address.zipcode();
        city = address.city();
        addressType = address.type();
        phone = address.phone();
        deliveryInstructions = address.instructions();
        // The same conversion and null guard as the id.
        stateId = address.stateId() != null ? String.valueOf(address.stateId()) : null;
        // Copied without conversion, so it is null exactly when the fragment's is.
        countryId = address.countryId();
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAddressFirstPart() {
        return addressFirstPart;
    }

    public String getAddressSecondPart() {
        return addressSecondPart;
    }

    public String getCompany() {
        return company;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCity() {
        return city;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getPhone() {
        return phone;
    }

    public String getDeliveryInstructions() {
        return deliveryInstructions;
    }

    public String getStateId() {
        return stateId;
    }

    public String getCountryId() {
        return countryId;
    }

    @Override
    public String toString() {
        // Null fields print inside the quotes, e.g. company='null'.
        return "Address{" +
                "id='" + id + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", addressFirstPart='" + addressFirstPart + '\'' +
                ", addressSecondPart='" + addressSecondPart + '\'' +
                ", company='" + company + '\'' +
                ", houseNumber='" + houseNumber + '\'' +
                ", zipCode='" + zipCode + '\'' +
                ", city='" + city + '\'' +
                ", addressType='" + addressType + '\'' +
                ", phone='" + phone + '\'' +
                ", deliveryInstructions='" + deliveryInstructions + '\'' +
                ", stateId='" + stateId + '\'' +
                ", countryId='" + countryId + '\'' +
                '}';
    }
}
