/*
 * Jackson model of a recipe's full details as received in JSON, with plain getters plus helpers
 * that turn raw values into display text. The assumed ingredients and cooking utilities arrive as
 * lists of string maps and are flattened into string lists. Difficulty and preparation-time codes
 * are mapped to localized labels through a Context. toString prints every field, and unknown JSON
 * properties are ignored.
 */
package com.galdario.models;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galdario.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown=true)
public class RecipeDetails
{
  @JsonProperty("additional_allergens")
  private List<String> allergens;
  /**
   * Each entry is a map of strings; only the values survive in getAssumedCookingUtilitiesStrings,
   * and the keys are discarded.
   */
  @JsonProperty("assumed_cooking_utilities")
  private List<Map<String, String>> assumedCookingUtilities;
  @JsonProperty("assumed_ingredients")
  private List<Map<String, String>> assumedIngredients;
  @JsonProperty("calories")
  private String calories;
  @JsonProperty("chef")
  private Chef chef;
  @JsonProperty("cooking_tip")
  private String cookingTip;
  @JsonProperty("country")
  private String country;
  @JsonProperty("description")
  private String description;
  @JsonProperty("difficulty")
  private String difficulty;
  @JsonProperty("id")
  private String id;
  @JsonProperty("image")
  private Map<String, String> image;
  @JsonProperty("ingredients")
  private List<Ingredient> ingredients;
  @JsonProperty("meal_attributes")
  private List<String> mealAttributes;
  @JsonProperty("meal_type")
  private String mealType;
  @JsonProperty("name")
  private String name;
  @JsonProperty("name_with_subtitle")
  private String nameWithSubtitle;
  @JsonProperty("nutrition")
  private Nutrition nutrition;
  @JsonProperty("preparation_time")
  private String preparationTime;
  @JsonProperty("product_type")
  private String productType;
  @JsonProperty("steps")
  private List<Step> steps;
  @JsonProperty("subtitle")
  private String subtitle;
  @JsonProperty("variant_id")
  private String variantId;
  
  public RecipeDetails() {}
  
  public List<String> getAllergens()
  {
    return allergens;
  }
  
  @JsonIgnore(true)
  public List<String> getAssumedCookingUtilitiesStrings()
  {
    // Returns null, not an empty list, when the source list is null or empty or holds only null
    // maps. For example, [{"a":"pan"}, null, {"b":"oven","c":"knife"}] gives pan, oven and knife,
    // with the last two in that map's iteration order.
    List<String> result = null;
    if ((assumedCookingUtilities != null) && (assumedCookingUtilities.size() > 0))
    {
      for (Map<String, String> utility : assumedCookingUtilities)
      {
        if (utility != null)
        {
          if (result == null) {
            result = new ArrayList<>();
          }
          // Values are appended in each map's iteration order, and duplicates across maps are
          // kept.
          result.addAll(utility.values());
        }
      }
    }
    return result;
  }
  
  @JsonIgnore(true)
  public List<String> getAssumedIngredientsStrings()
  {
    // Works like the utilities helper: null for a missing, empty or all-null list, otherwise every
    // map's values joined in list order.
    List<String> result = null;
    if ((assumedIngredients != null) && (assumedIngredients.size() > 0))
    {
      for (Map<String, String> ingredient : assumedIngredients)
      {
        if (ingredient != null)
        {
          if (result == null) {
            result = new ArrayList<>();
          }
          result.addAll(ingredient.values());
        }
      }
    }
    return result;
  }
  
  public String getCalories()
  {
    return calories;
  }
  
  public Chef getChef()
  {
    return chef;
  }
  
  public String getCookingTip()
  {
    return cookingTip;
  }
  
  public String getCountry()
  {
    return country;
  }
  
  public String getDescription()
  {
    return description;
  }
  
  public String getDifficulty()
  {
    return difficulty;
  }
  
  @JsonIgnore(true)
  public String getDifficultyString(Context context)
  {
    // i stays -1 unless an exact match is found, which sends any other value to the default
    // branch.
    int i = -1;
    // A null difficulty throws NullPointerException here, before any matching happens.
    int hashCode = difficulty.hashCode();
    // Each branch first compares the string's hash and then confirms with equals, so only the
    // exact strings "easy", "Medium" and "Hard" select cases 0, 1 and 2.
    if (hashCode != -1994163307)
    {
      if (hashCode != 2241803)
      {
        // Matching is case-sensitive: "easy" must be lowercase while "Medium" and "Hard" are
        // capitalized, so "Easy" or "hard" fall through to the default.
        if ((hashCode == 3105794) && (difficulty.equals("easy"))) {
          i = 0;
        }
      }
      else if (difficulty.equals("Hard")) {
        i = 2;
      }
    }
    else if (difficulty.equals("Medium")) {
      i = 1;
    }
    switch (i)
    {
    case 0: 
      return context.getString(R.string.Recipes_recipe_summary_difficylty_easy);
    case 1: 
      return context.getString(R.string.Recipes_recipe_summary_difficylty_medium);
    case 2: 
      return context.getString(R.string.Recipes_recipe_summary_difficylty_hard);
    // Any unrecognized difficulty shows the medium label instead of failing.
    default: 
      return context.getString(R.string.Recipes_recipe_summary_difficylty_medium);
    }
  }
  
  public String getId()
  {
    return id;
  }
  
  public Map<String, String> getImage()
  {
    return image;
  }
  
  public List<Ingredient> getIngredients()
  {
    return ingredients;
  }
  
  public List<String> getMealAttributes()
  {
    return mealAttributes;
  }
  
  public String getMealType()
  {
    return mealType;
  }
  
  public String getName()
  {
    return name;
  }
  
  public Nutrition getNutrition()
  {
    return nutrition;
  }
  
  @JsonIgnore(true)
  public String getPreparationTimeString(Context context)
  {
    String result;
    // Switching on a null String throws NullPointerException, so a recipe without preparation_time
    // fails here.
    switch (preparationTime)
    {
    // Each level maps to a fixed minute range placed before the localized minutes word; for
    // example, "time_level_3" gives "15-20 " followed by that word.
    case "time_level_1": 
      result = "5-10 " + context.getString(R.string.Recipes_recipe_summary_preparation_minutes);
      break;
    case "time_level_2": 
      result = "10-15 " + context.getString(R.string.Recipes_recipe_summary_preparation_minutes);
      break;
    case "time_level_3": 
      result = "15-20 " + context.getString(R.string.Recipes_recipe_summary_preparation_minutes);
      break;
    case "time_level_4": 
      result = "20-30 " + context.getString(R.string.Recipes_recipe_summary_preparation_minutes);
      break;
    case "time_level_5": 
      result = "30-40 " + context.getString(R.string.Recipes_recipe_summary_preparation_minutes);
      break;
    case "time_level_6": 
      result = "40-50 " + context.getString(R.string.Recipes_recipe_summary_preparation_minutes);
      break;
    case "time_level_7": 
      result = "50-60 " + context.getString(R.string.Recipes_recipe_summary_preparation_minutes);
      break;
    // Unknown codes reuse the level 7 range of 50-60 minutes.
    default: 
      result = "50-60 " + context.getString(R.string.Recipes_recipe_summary_preparation_minutes);
      break;
    }
    return result;
  }
  
  public String getPreparationTime()
  {
    return preparationTime;
  }
  
  public String getProductType()
  {
    return productType;
  }
  
  public List<Step> getSteps()
  {
    return steps;
  }
  
  public String getSubtitle()
  {
    return subtitle;
  }
  
  /**
   * Prints every field, with strings wrapped in single quotes and nested objects and lists shown
   * through their own toString.
   */
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("RecipeDetails{allergens=");
    builder.append(allergens);
    builder.append(", id='");
    builder.append(id);
    builder.append('\'');
    builder.append(", variantId='");
    builder.append(variantId);
    builder.append('\'');
    builder.append(", country='");
    builder.append(country);
    builder.append('\'');
    builder.append(", name='");
    builder.append(name);
    builder.append('\'');
    builder.append(", subtitle='");
    builder.append(subtitle);
    builder.append('\'');
    builder.append(", nameWithSubtitle='");
    builder.append(nameWithSubtitle);
    builder.append('\'');
    builder.append(", description='");
    builder.append(description);
    builder.append('\'');
    builder.append(", mealType='");
    builder.append(mealType);
    builder.append('\'');
    builder.append(", calories='");
    builder.append(calories);
    builder.append('\'');
    builder.append(", difficulty='");
    builder.append(difficulty);
    builder.append('\'');
    builder.append(", preparationTime='");
    builder.append(preparationTime);
    builder.append('\'');
    builder.append(", productType='");
    builder.append(productType);
    builder.append('\'');
    builder.append(", nutrition=");
    builder.append(nutrition);
    builder.append(", steps=");
    builder.append(steps);
    builder.append(", image=");
    builder.append(image);
    builder.append(", ingredients=");
    builder.append(ingredients);
    builder.append(", assumedIngredients=");
    builder.append(assumedIngredients);
    builder.append(", assumedCookingUtilities=");
    builder.append(assumedCookingUtilities);
    builder.append(", chef=");
    builder.append(chef);
    builder.append('}');
    return builder.toString();
  }
}
