/*
 * Jackson-mapped response that holds only the recipe_id string; any other JSON fields are ignored.
 */
package com.galdario.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class BookmarkResponse
{
  @JsonProperty("recipe_id")
  String recipeId;
  
  public BookmarkResponse() {}
}
