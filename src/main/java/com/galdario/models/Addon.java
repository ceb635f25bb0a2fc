package com.galdario.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galdario.utils.TextUtil;

import java.util.List;
import java.util.Map;

/**
 * An add-on such as the fruitbox. name is the technical key ("fruitbox"), while realName is the
 * title shown to the user. In a special order an add-on holds the ordered quantity and its
 * bundles of recipes. image maps a size key such as "small" to an image URL.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Addon {

    @JsonProperty("id")
    private String id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("real_name")
    private String realName;

    @JsonProperty("description")
    private String description;

    @JsonProperty("image")
    private Map<String, String> image;

    @JsonProperty("price_per_unit")
    private double pricePerUnit;

    @JsonProperty("quantity")
    private int quantity;

    @JsonProperty("bundles")
    private List<Bundle> bundles;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRealName() {
        return realName;
    }

    public String getDescription() {
        return description;
    }

    public Map<String, String> getImage() {
        return image;
    }

    public int getQuantity() {
        return quantity;
    }

    public List<Bundle> getBundles() {
        return bundles;
    }

    /**
     * The price of one unit in the currency of the given country, which must not be null.
     */
    public String getFormattedPricePerUnit(String country) {
        return TextUtil.getPriceWithCurrency(pricePerUnit, country);
    }

    @Override
    public String toString() {
        return "Addon{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", realName='" + realName + '\'' +
                ", description='" + description + '\'' +
                ", image=" + image +
                ", pricePerUnit=" + pricePerUnit +
                ", quantity=" + quantity +
                ", bundles=" + bundles +
                '}';
    }
}
