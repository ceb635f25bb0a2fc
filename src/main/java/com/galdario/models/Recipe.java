package com.galdario.models;

import com.annimon.stream.Objects;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

/**
 * A recipe as listed in menus, orders and searches. Ids are kept as strings. image maps a size
 * key such as "small" or "medium" to an image URL. quantity is the number of portions of this
 * recipe in an order, and rating is the user's rating of it for that order, if any.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Recipe {

    @JsonProperty("id")
    private String id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("subtitle")
    private String subTitle;

    @JsonProperty("image")
    private Map<String, String> image;

    @JsonProperty("meal_attributes")
    private List<String> mealAttributes;

    @JsonProperty("product_type")
    private String productType;

    @JsonProperty("quantity")
    private int quantity;

    @JsonProperty("rating")
    private Rating rating;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public Map<String, String> getImage() {
        return image;
    }

    public void setImage(Map<String, String> image) {
        this.image = image;
    }

    public List<String> getMealAttributes() {
        return mealAttributes;
    }

    public String getProductType() {
        return productType;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Rating getRating() {
        return rating;
    }

    public void setRating(Rating rating) {
        this.rating = rating;
    }

    /**
     * Recipes are the same recipe when their ids match, whatever their quantity or rating, so a
     * recipe whose rating changed still finds its place in an order's list or a map.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Recipe)) {
            return false;
        }
        Recipe recipe = (Recipe) o;
        return Objects.equals(id, recipe.id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return "Recipe{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", image=" + image +
                ", mealAttributes=" + mealAttributes +
                ", productType='" + productType + '\'' +
                ", quantity=" + quantity +
                ", rating=" + rating +
                '}';
    }
}
