/*
 * Drives the upcoming box screens through a simulated device against a backend that is reset
 * before each test. Every test starts logged in on the Upcoming tab. Counts and prices are checked
 * in the screen text and refusals through the latest toast. For the checkout, the test also checks
 * the order the server then stores.
 */
package com.galdario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.faltenreich.skeletonlayout.SkeletonLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.phone.Device;
import standin.server.BackendServer;

/**
 * The later program's box: the menu of an upcoming order with its filters and variants, the picker's limit,
 * the checkout with its price and add-ons (saved so that the Java program's order holds it), the
 * manage menu, a skipped week's menu and an add-on's details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.galdario.presentation.app.GaldaRioApplication.class,
    qualifiers = "w411dp-h891dp-420dpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaterMenuTest {

  private final Device device = new Device();

  /**
   * Every test starts here, on the Upcoming tab, as the same member.
   */
  @Before
  public void start() {
    BackendServer.start().reset();
    device.launch();
    device.tap("Sign in");
    device.type("email", "ann@example.com");
    device.type("password", "Secret123");
    device.tap("button");
    device.tap("Upcoming");
  }

  @Test
  public void thePickerFiltersOffersVariantsAndRefusesAFullBox() {
    device.tap("Choose recipes");
    device.tap("picker_recipe_add #3");
    // Adding a third recipe fills the box at three and prices it at $89.85.
    assertTrue(device.screen(), device.screen().contains("3 of 3 recipes · $89.85"));
    // A fourth add is refused with a toast, and the count stays at three.
    device.tap("picker_recipe_add #4");
    assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Your box is full"));
    assertTrue(device.screen(), device.screen().contains("3 of 3 recipes"));

    device.tap("Variants");
    assertTrue(device.screen(), device.screen().contains("Choose a variant") && device.screen().contains("Chicken fajitas"));
    // Choosing a variant leaves the count at three of three.
    device.tap("Chicken fajitas");
    assertTrue(device.screen(), device.screen().contains("3 of 3 recipes"));

    device.tap("Meal type");
    device.tap("Vegetarian");
    // Filtering by Vegetarian leaves two recipes and hides a meat dish.
    device.tap("submit_button");
    String filtered = device.screen();
    assertTrue(filtered, filtered.contains("2 recipes") && filtered.contains("Mushroom risotto"));
    assertTrue(filtered, !filtered.contains("Beef tacos"));
    device.tap("Good for");
    device.tap("Quick");
    device.tap("Family");
    device.tap("submit_button");
    // Adding a second filter group narrows the list further: one vegetarian recipe stays and
    // another goes.
    assertTrue(device.screen(), device.screen().contains("Mushroom risotto") && !device.screen().contains("Lentil curry"));
  }

  @Test
  public void theFiltersChipOpensTheFilterWhichListsTheChosenTags() {
    device.tap("Choose recipes");
    device.tap("Filters");
    assertTrue(device.screen(), device.screen().contains("Show recipes"));
    device.tap("Meal type");
    device.tap("Vegetarian");
    View chosen = device.find("allergen_list");
    // The chosen tag is listed in the visible chosen-tags list of the filter screen.
    assertTrue(device.screen(), chosen.isShown() && Device.shows(chosen, "Vegetarian"));
  }

  @Test
  public void theCheckedOutBoxIsTheJavaProgramsOrder() throws Exception {
    device.tap("Choose recipes");
    device.tap("picker_recipe_add #3");
    device.tap("Check out");
    // Leaving the checkout and coming back keeps the three chosen recipes.
    device.back();
    device.tap("Check out");
    assertTrue(device.screen(), device.screen().contains("Recipes - 3 recipes") && device.screen().contains("$89.85"));
    device.tap("checkoutItemRemove #1");
    // Removing a recipe lowers the total from $89.85 to $59.90, a recipe price of $29.95.
    assertTrue(device.screen(), device.screen().contains("$59.90"));
    device.tap("offerAdd #1");
    // One add-on raises the total to $74.80, so that add-on costs $14.90.
    assertTrue(device.screen(), device.screen().contains("Add-ons - 1 add-on") && device.screen().contains("$74.80"));
    device.tap("Save my box");
    assertEquals("Your box is saved", ShadowToast.getTextOfLatestToast());

    // The server's order then holds two recipes and the id of the added add-on.
    JsonNode order = Served.order("R9001");
    assertEquals(order.toString(), 2, order.path("recipes").size());
    assertEquals(order.toString(), "fruitbox", order.path("addons").path(0).path("id").asText());
  }

  @Test
  public void theAddOnPickerAddsFromTheDetailsAndRefusesAFifth() {
    device.tap("Choose recipes");
    device.tap("Check out");
    device.tap("Explore more");
    // The add-on list has finished loading, so its skeleton is no longer shown.
    assertFalse(((SkeletonLayout) device.find("skeleton")).isSkeleton());
    device.tap("Chocolate cookies #2");
    device.tap("Add to box Chocolate cookies");
    assertTrue(device.screen(), device.screen().contains("1 add-ons"));
    for (int added = 0; added < 3; added++) {
      // Three more taps on the plus button bring the same add-on to four.
      device.tap("+ #1");
    }
    assertTrue(device.screen(), device.screen().contains("4 add-ons"));
    device.tap("+ #1");
    // A fifth is refused with a toast, and the count stays at four.
    assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("can't be added"));
    assertTrue(device.screen(), device.screen().contains("4 add-ons"));
    device.back();
    // Back on the checkout, the four add-ons show with the new total.
    assertTrue(device.screen(), device.screen().contains("Add-ons - 4 add-ons") && device.screen().contains("$109.10"));
  }

  @Test
  public void manageMenuSkippedWeeksMenuAndAddOnDetails() {
    device.tap("Manage");
    String manage = device.screen();
    assertTrue(manage, manage.contains("Manage this delivery") && manage.contains("Add a voucher"));
    device.back();

    device.tap("13 Jan 2027");
    device.tap("Preview menu");
    // A later delivery's preview shows that week's menu.
    assertTrue(device.screen(), device.screen().contains("This week's menu") && device.screen().contains("Halloumi salad"));
    device.back();

    device.tap("20 Jan 2027");
    device.tap("Seasonal fruit box");
    // An add-on of another delivery opens its details screen.
    assertTrue(device.screen(), device.screen().contains("AddOnDetailsActivity")
        && device.screen().contains("A box of seasonal fruit with your delivery"));
  }
}
