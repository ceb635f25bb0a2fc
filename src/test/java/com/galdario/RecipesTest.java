/*
 * Drives the recipes screens through Device, a simulated phone under Robolectric, against a
 * BackendServer that is reset and logged into before each test. Each test checks the result both
 * on screen and in the server's stored JSON, read back with Served.get. Taps, typing and scrolls
 * go through Device. The private helpers reach into the view tree when a control has no text to
 * tap, and text gathers every TextView string under a visible container so assertions can search
 * it. Recipe details are also opened directly from intents built from server JSON.
 */
package com.galdario;

import static com.galdario.Served.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.activity.main.recipes.RecipesDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.phone.Device;
import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RecipesTest {

  /**
   * JUnit builds a new test instance for each test method, so each test gets its own Device and no
   * screen state carries over.
   */
  private final Device device = new Device();

  @Before
  public void logIn() {
    // Reset runs before launch, so bookmarks and ratings stored by an earlier test are gone before
    // the app loads anything.
    BackendServer.start().reset();
    device.launch();
    device.logIn("ann@example.com", "Secret123");
  }

  @Test
  public void memberBrowsesFavouritesAndReadsARecipe() throws Exception {
    device.tap("Recipes");
    device.tap("Favourites");
    assertTrue(device.screen(), device.screen().contains("Lentil curry"));
    assertFalse(device.screen(), device.screen().contains("Lemon chicken"));
    device.tap("My recipes");
    assertTrue(device.screen(), device.screen().contains("Beef tacos"));
    assertFalse(device.screen(), device.screen().contains("Lentil curry"));
    device.tap("This week");
    assertTrue(device.screen(), device.screen().contains("Lemon chicken"));

    // The bookmark is checked on the server, not by the icon. The bookmarks JSON must list id 201
    // after this tap, and must no longer list it after the detail screen's favourite is tapped at
    // the end.
    device.tap("recipes_item_favorite");
    assertTrue(get("/users/1001/recipes/bookmarks.json").toString().contains("\"201\""));

    device.tap("Lemon chicken");
    assertTrue(device.screen(), device.top() instanceof RecipesDetailsActivity);
    // Only the utilities container is read, so an ingredient such as olive oil showing up there
    // fails the check.
    String utilities = text(R.id.recipes_details_required_items_cooking_utilities_container);
    assertTrue(utilities, utilities.contains("Saucepan") && !utilities.contains("Olive oil"));
    // The favourite must already be selected here, so the bookmark made in the list reaches the
    // detail screen.
    assertTrue(device.screen(), device.find("recipes_details_favorite").isSelected());
    device.tap("recipesAllergensButton");
    assertTrue(text(R.id.allergensContainerView).contains("Milk"));
    device.tap("recipesNutritionButton");
    assertTrue(text(R.id.nutritionContainerView).contains("520 kcal"));
    // Opening nutrition must hide the allergens container again, so the two panels are never open
    // together.
    assertEquals(View.GONE, device.top().findViewById(R.id.allergensContainerView).getVisibility());

    device.tap("View steps");
    assertTrue(device.screen(), device.screen().contains("Wash and chop the vegetables for the lemon chicken."));
    // Going back returns to the details, so the next tap can find the chef link.
    device.back();

    device.tap("Read more about the chef");
    assertTrue(device.screen(), device.screen().contains("Marta grew up in Genoa"));
    device.back();

    device.tap("recipes_details_favorite");
    assertFalse(get("/users/1001/recipes/bookmarks.json").toString().contains("\"201\""));
  }

  @Test
  public void filterOverlayNarrowsTheListToTheCheckedAttributeOrMealType() {
    device.tap("Recipes");
    device.tap("Filters");
    assertTrue(device.screen(), device.screen().contains("Meat and fish"));
    // After applying, the list must keep Pork stir-fry and drop Beef tacos.
    device.tap("field_checkbox");
    applyFilter();

    String shown = device.screen();
    assertTrue(shown, shown.contains("Pork stir-fry"));
    assertFalse(shown, shown.contains("Beef tacos"));

    // Each new pick is applied from a freshly opened overlay. The later checks show the list
    // follows only the latest choice: Vegetarian keeps Lentil curry, then Meat and fish swaps it
    // for Lemon chicken.
    device.tap("Filters");
    device.tap("Vegetarian");
    applyFilter();
    shown = device.screen();
    assertTrue(shown, shown.contains("Lentil curry"));
    assertFalse(shown, shown.contains("Lemon chicken"));

    device.tap("Filters");
    device.tap("Meat and fish");
    applyFilter();
    shown = device.screen();
    assertTrue(shown, shown.contains("Lemon chicken"));
    assertFalse(shown, shown.contains("Lentil curry"));
  }

  /**
   * Applies the overlay's choice. Starting from the radio grid, it climbs parent by parent until
   * some view contains galdario_toolbar, then clicks every ImageButton directly under that toolbar
   * and lets the device settle. If no ancestor holds the toolbar, the climb ends in an exception
   * instead of returning.
   */
  private void applyFilter() {
    View filter = device.find("recipes_filter_radiogridgroup");
    while (filter.findViewById(R.id.galdario_toolbar) == null) {
      filter = (View) filter.getParent();
    }
    androidx.appcompat.widget.Toolbar bar = filter.findViewById(R.id.galdario_toolbar);
    for (int i = 0; i < bar.getChildCount(); i++) {
      if (bar.getChildAt(i) instanceof android.widget.ImageButton) {
        bar.getChildAt(i).performClick();
      }
    }
    device.settle();
  }

  @Test
  public void lowRatingWithReasonAndCommentIsStoredAndShownAgain() throws Exception {
    // Takes the first past order and its first recipe from the server and turns both back into
    // JSON strings, the form getIntent takes for the details screen.
    JsonNode past = get("/users/1001/orders/past.json").path("data").get(0);
    JsonNode recipe = past.path("recipes").get(0);
    ObjectMapper json = new ObjectMapper();
    Context context = ApplicationProvider.getApplicationContext();
    device.start(RecipesDetailsActivity.getIntent(context, json.writeValueAsString(recipe), json.writeValueAsString(past)));

    // A touch at 0.3 of the bar's width must be stored as a rating of 2, with Too bland stored as
    // reason rl-1 and the typed comment kept.
    touch((RatingBar) device.top().findViewById(R.id.recipe_details_rating), 0.3f);
    device.tap("Too bland");
    device.type("view_dialog_input", "Needed more salt");
    device.tap("Send");

    JsonNode stored = get("/users/1001/orders/past.json").path("data").get(0).path("recipes").get(0).path("rating");
    assertEquals(2, stored.path("rating").asInt());
    assertEquals("rl-1", stored.path("event_reason_id").asText());
    assertEquals("Needed more salt", stored.path("comment").asText());

    // The details are reopened with recipe JSON fetched again after rating, while the order JSON
    // is the copy taken before. So the 2 shown must come from the recipe's stored rating.
    device.back();
    device.start(RecipesDetailsActivity.getIntent(context, json.writeValueAsString(
        get("/users/1001/orders/past.json").path("data").get(0).path("recipes").get(0)), json.writeValueAsString(past)));
    assertEquals(2f, ((RatingBar) device.top().findViewById(R.id.recipe_details_rating)).getRating(), 0f);
  }

  @Test
  public void searchShowsTheRecipesWhoseNameHasTheTermOrTheEmptyMessage() {
    device.tap("Recipes");
    // The search field is not open at first. The toolbar is found by climbing up from
    // recipes_search_list, and the first child of its first ActionMenuView is clicked to open the
    // SearchView, whose text field is search_src_text.
    device.tap("recipes_search");
    View icon = device.find("recipes_search_list");
    while (icon.findViewById(R.id.galdario_toolbar) == null) {
      icon = (View) icon.getParent();
    }
    androidx.appcompat.widget.ActionMenuView menu = first(icon.findViewById(R.id.galdario_toolbar),
        androidx.appcompat.widget.ActionMenuView.class);
    menu.getChildAt(0).performClick();
    device.settle();

    device.type("search_src_text", "curry");
    assertTrue(text(R.id.recipes_search_list).contains("Lentil curry"));
    assertFalse(text(R.id.recipes_search_list).contains("Lemon chicken"));

    // Typing replaces the query. With pizza no name matches, so the list loses Lentil curry and
    // the no-recipes container must be visible, which text itself asserts.
    device.type("search_src_text", "pizza");
    assertFalse(text(R.id.recipes_search_list).contains("Lentil curry"));
    assertTrue(text(R.id.recipes_search_no_recipes_container).contains("No recipes match your search."));
  }

  /**
   * Searches depth-first, checking each parent before its children, and returns the first view of
   * that type or null. A view that is not a ViewGroup fails the loop condition at once and falls
   * through to null.
   */
  private static <T extends View> T first(View view, Class<T> type) {
    if (type.isInstance(view)) {
      return type.cast(view);
    }
    for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
      T found = first(((android.view.ViewGroup) view).getChildAt(i), type);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  @Test
  public void highRatingThenItsReasonUpdatesTheStoredRating() throws Exception {
    JsonNode past = get("/users/1001/orders/past.json").path("data").get(0);
    ObjectMapper json = new ObjectMapper();
    device.start(RecipesDetailsActivity.getIntent(ApplicationProvider.getApplicationContext(),
        json.writeValueAsString(past.path("recipes").get(0)), json.writeValueAsString(past)));

    // A touch at 0.95 of the width must store a 5. The rating is already on the server after No,
    // thanks, before any reason is given; Tell us more later adds only reason rh-1 and the
    // comment, and the 5 stays.
    touch((RatingBar) device.top().findViewById(R.id.recipe_details_rating), 0.95f);
    device.tap("No, thanks");
    assertEquals(5, rating().path("rating").asInt());

    device.tap("Tell us more");
    device.tap("Really tasty");
    device.type("view_dialog_input", "Loved the lemon");
    device.tap("Send");

    JsonNode stored = rating();
    assertEquals(5, stored.path("rating").asInt());
    assertEquals("rh-1", stored.path("event_reason_id").asText());
    assertEquals("Loved the lemon", stored.path("comment").asText());
  }

  /**
   * Returns the stored rating of the first recipe in the first past order, read fresh from the
   * server on each call.
   */
  private static JsonNode rating() throws Exception {
    return get("/users/1001/orders/past.json").path("data").get(0).path("recipes").get(0).path("rating");
  }

  @Test
  public void unknownRecipeIdClosesTheDetails() {
    Context context = ApplicationProvider.getApplicationContext();
    // Recipe id 999 has no match on the server, so the details must close. The check only requires
    // that RecipesDetailsActivity is no longer on top.
    device.start(RecipesDetailsActivity.getIntentWithRecipeID(context, "999"));
    assertFalse(device.screen(), device.top() instanceof RecipesDetailsActivity);
  }

  /**
   * Asserts the container is visible, then returns the text of every TextView beneath it, one per
   * line, in depth-first order. Only the container's visibility is checked, so text in hidden
   * descendants is still collected.
   */
  private String text(int containerId) {
    View container = device.top().findViewById(containerId);
    assertEquals(View.VISIBLE, container.getVisibility());
    StringBuilder all = new StringBuilder();
    collect(container, all);
    return all.toString();
  }

  private static void collect(View view, StringBuilder all) {
    if (view instanceof TextView) {
      all.append(((TextView) view).getText()).append('\n');
    }
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        collect(((android.view.ViewGroup) view).getChildAt(i), all);
      }
    }
  }

  /** A finger lifted at that fraction of the bar's width. */
  private void touch(RatingBar bar, float fraction) {
    // Both events share the same down time, and the up comes 50 ms later at the same x and at y 5,
    // so the bar reads a tap ending at that fraction. For example, on a 500 px bar a fraction of
    // 0.3 gives x = 150.
    long now = SystemClock.uptimeMillis();
    float x = bar.getWidth() * fraction;
    bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
    bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 5, 0));
    device.settle();
  }

}
