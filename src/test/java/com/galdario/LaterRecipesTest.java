/*
 * Signs in as Ann on a freshly reset back end, then checks the recipe screens by what the screen
 * shows and by what the back end holds afterwards. Screens are opened straight by intent: details
 * through details(), cooking mode with a Recipe read from the app's own recipe repository, and
 * preferences by starting their activity. preferences() and bookmarked() post GraphQL queries
 * through Served, so each change made in the UI is checked where it is stored.
 */
package com.galdario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RatingBar;

import com.fasterxml.jackson.databind.JsonNode;
import com.galdario.domain.recipe.entity.Recipe;
import com.galdario.presentation.feature.cookingMode.CookingModeActivity;
import com.galdario.presentation.feature.recipeDetails.RecipeDetailsActivity;
import com.galdario.presentation.feature.recipeDetails.entity.RecipeDetailsViewOrigin;
import com.galdario.presentation.feature.recipePreferences.RecipePreferencesActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.phone.Device;
import standin.server.BackendServer;

/**
 * The later program's recipes: favourites, recipe details with allergens and nutrition, rating,
 * cooking mode and recipe preferences. Rating and cooking mode are opened here as the order tabs
 * (not yet in the program) open them; preferences as the account tab's row opens them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.galdario.presentation.app.GaldaRioApplication.class,
    qualifiers = "w411dp-h891dp-420dpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // Compose draws its vector icons into bitmaps
public class LaterRecipesTest {

  private final Device device = new Device();

  @Before
  public void logIn() {
    BackendServer.start().reset();
    device.launch();
    device.tap("Sign in");
    device.type("email", "ann@example.com");
    device.type("password", "Secret123");
    device.tap("button");
  }

  @Test
  public void favouritesListAndRemoveToTheEmptyState() {
    device.tap("Favourites");
    assertTrue(device.screen(), device.screen().contains("Lentil curry"));
    // One removal leaves the favourites list in its empty state, so the reset data holds only this
    // favourite.
    device.tap("recipe_card_favourite");
    assertTrue(device.screen(), device.screen().contains("No favourites yet"));
  }

  @Test
  public void recipeDetailsBookmarkAllergensNutritionAndCookingPreview() throws Exception {
    details(201, "R9004");
    // Matches the label exactly as quoted on its own line, so other text containing Favourite does
    // not count.
    assertFalse(device.screen(), device.screen().contains("\"Favourite\"\n"));
    device.tap("Favourite recipe");
    assertTrue(device.screen(), device.screen().contains("\"Favourite\"\n"));
    // Each tap toggles the bookmark on the back end too: recipe 201 is bookmarked after the first
    // tap and gone after the second.
    assertTrue(bookmarked().contains("\"id\":201"));
    device.tap("Favourite recipe");
    assertFalse(bookmarked().contains("\"id\":201"));

    device.tap("Allergens");
    assertTrue(device.screen(), device.screen().contains("Milk"));
    device.back();
    device.tap("Nutrition");
    assertTrue(device.screen(), device.screen().contains("520"));
    device.back();
    device.tap("View all steps");
    assertTrue(device.screen(), device.screen().contains("Step by step"));
  }

  @Test
  public void ratingsAreKeptAndALowOneLeadsToTheApology() throws Exception {
    details(202, "R9005");
    device.tap("Rate this recipe");
    ((RatingBar) device.find("ratingBar")).setRating(1f);
    device.settle();
    device.tap("Too bland");
    device.tap("Send rating");
    // One star leads to the apology, and order R9005 on the back end records rating 1.
    assertTrue(device.screen(), device.screen().contains("We're sorry"));
    assertTrue(Served.order("R9005").toString(), Served.order("R9005").toString().contains("\"rating\":1"));

    device.tap("Close");
    details(201, "R9004");
    device.tap("Rate this recipe");
    ((RatingBar) device.find("ratingBar")).setRating(5f);
    device.settle();
    device.tap("Send rating");
    // Five stars skip the apology, and the rating is stored on order R9004.
    assertFalse(device.screen(), device.screen().contains("We're sorry"));
    assertTrue(Served.order("R9004").toString(), Served.order("R9004").toString().contains("\"rating\":5"));
    device.back(); // the details of 201, then of 202, to the current box (R9004)
    device.back();
    // Lemon chicken in the box now shows Your rating, so the stored rating is read back on this
    // screen.
    device.tap("Lemon chicken");
    assertTrue(device.screen(), device.screen().contains("Your rating"));
    device.back();
    // The recipe/202 deep link opens recipe 202, Beef tacos.
    device.link("recipe/202");
    assertTrue(device.screen(), device.screen().contains("Beef tacos"));
  }

  @Test
  public void cookingModeToTheLastStepMarksTheRecipeCooked() throws Exception {
    // runBlocking waits for the first value the repository's flow emits for recipe 202, so the
    // test holds a Recipe with its steps before cooking mode starts.
    Recipe recipe = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, next) -> FlowKt.first(
        di.Components.INSTANCE.application(device.top()).recipeDataRepository().getRecipe("202"), next));
    device.start(CookingModeActivity.Companion.createIntent(device.top(), recipe, "R8001"));
    assertTrue(device.screen(), device.screen().contains("Step 1"));
    // One swipe for each step after the first lands on the last step; for example, 4 steps need 3
    // swipes, and Next then moves to the closing page.
    for (int step = 1; step < recipe.getSteps().size(); step++) {
      device.swipe("left", "pager");
    }
    device.tap("Next");
    assertTrue(device.screen(), device.screen().contains("Enjoy your meal!"));
    device.tap("Done cooking");
    // Finishing marks the recipe cooked on order R8001, the order number passed in the intent, as
    // the past orders JSON shows.
    assertTrue(Served.get("/users/1001/orders/past.json").toString().contains("\"cooked\":true"));
  }

  @Test
  public void recipePreferencesChangedAreKept() throws Exception {
    device.start(new Intent(device.top(), RecipePreferencesActivity.class));
    // Mushrooms is among the disliked ingredients in the reset data before any change.
    assertTrue(preferences().contains("Mushrooms"));
    device.tap("Mushrooms");
    device.tap("Seafood");
    device.back();
    device.tap("Save");
    assertTrue(device.top() instanceof com.galdario.presentation.feature.main.MainActivity);
    // Each tap toggled one ingredient: Mushrooms is removed and Seafood is added on the back end.
    assertFalse(preferences().contains("Mushrooms"));
    assertTrue(preferences().contains("Seafood"));
  }

  /**
   * Opens recipe details as if from past boxes, for the given recipe id and order number, with
   * null as the last argument.
   */
  private void details(int recipeId, String orderNumber) {
    device.start(RecipeDetailsActivity.IntentFactory.createIntent(
        device.top(), recipeId, RecipeDetailsViewOrigin.PAST_BOXES, orderNumber, null));
  }

  /** Ann's disliked ingredients as the back-end keeps them. */
  private static String preferences() throws Exception {
    return Served.send("POST", "/graphql", "{\"operationName\":\"UserRecipeAndIngredientPreferences\",\"query\":"
        + "\"query UserRecipeAndIngredientPreferences { userRecipeAndIngredientPreferences "
        + "{ ingredientPreferences { id name } } }\"}").body();
  }

  /**
   * Posts a GraphQL query for Ann's bookmarked recipe ids and returns the raw body, which callers
   * search for "id":201.
   */
  private static String bookmarked() throws Exception {
    return Served.send("POST", "/graphql", "{\"operationName\":\"BookmarkedRecipes\",\"query\":"
        + "\"query BookmarkedRecipes { userBookmarks { recipes { recipe { id } } } }\"}").body();
  }
}
