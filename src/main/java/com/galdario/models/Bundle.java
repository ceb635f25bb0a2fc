/*
 * Jackson model that wraps a JSON recipes array and skips other fields; getRecipes returns null
 * when recipes is absent.
 */
package com.galdario.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Bundle
{
  @JsonProperty("recipes")
  private List<Recipe> recipes;
  
  public Bundle() {}
  
  public List<Recipe> getRecipes()
  {
    return recipes;
  }
}
