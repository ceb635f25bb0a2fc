/*
 * Stand-in for the phone (Robolectric is the app's host here): it does the device's part and no more.
 * It starts the launcher activity, starts each activity that the app asks for, hands results back,
 * finishes what the app finishes, runs the main looper while the app's network calls come back, and
 * lets a person read and use the screen: tap, type, back, screen, shot.
 */
package standin.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.ui.text.AnnotatedString;
import androidx.test.core.app.ApplicationProvider;

import com.iterable.iterableapi.IterableApi;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public final class Device {

  private static final class Entry {
    final ActivityController<? extends Activity> controller;
    final Intent intent;
    final int requestCode;

    Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
      this.controller = controller;
      this.intent = intent;
      this.requestCode = requestCode;
    }
  }

  private final Deque<Entry> stack = new ArrayDeque<>();
  private final List<Intent> outside = new ArrayList<>();
  private String lastToast;
  private String lastBanner;
  private String lastSnackbar;
  private final List<Notification> notified = new ArrayList<>();
  private long lastSettled = System.currentTimeMillis();

  /** The phone has a messaging app that takes shared text, as phones do. */
  public Device() {
    endPreviousProcess();
    routeBackEnd(Integer.getInteger("backend.port", 8099));
    keepPicturesInJavaMemory();
    installLaterProgram();
    // This phone's VM is Android's: Retrofit looks at it once, to hand the app's callbacks to the
    // main thread as it does on a phone.
    String vm = System.getProperty("java.vm.name");
    System.setProperty("java.vm.name", "Dalvik");
    try {
      Class.forName("retrofit2.Platform", true, Device.class.getClassLoader());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    } finally {
      System.setProperty("java.vm.name", vm);
    }
    android.content.pm.ResolveInfo messages = new android.content.pm.ResolveInfo();
    messages.activityInfo = new android.content.pm.ActivityInfo();
    messages.activityInfo.packageName = "com.example.messages";
    messages.activityInfo.name = "com.example.messages.ShareActivity";
    shadowOf(ApplicationProvider.getApplicationContext().getPackageManager())
        .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), messages);
  }

  /**
   * The phone's network: the app's back-end address (R.array.api, port 8099 of this machine) reaches
   * the back-end stand-in on the port it was moved to, as a network that routes a host elsewhere.
   * Phone routes it before the app starts too, for the clients the app builds at its start (Fresco's).
   */
  static void routeBackEnd(int port) {
    if (port == 8099) {
      return;
    }
    java.net.Proxy moved = new java.net.Proxy(java.net.Proxy.Type.HTTP,
        new java.net.InetSocketAddress("127.0.0.1", port));
    java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
      @Override
      public List<java.net.Proxy> select(java.net.URI uri) {
        boolean here = "localhost".equals(uri.getHost()) || "127.0.0.1".equals(uri.getHost());
        return List.of(here && uri.getPort() == 8099 ? moved : java.net.Proxy.NO_PROXY);
      }

      @Override
      public void connectFailed(java.net.URI uri, java.net.SocketAddress address, IOException e) {
      }
    });
  }

  /**
   * Each Device starts the app in a new process: what the app of the test before kept in statics
   * (its GraphQL client, the EventBus its screens are still registered on, Compose's UI dispatcher)
   * starts afresh.
   */
  private static void endPreviousProcess() {
    try {
      for (java.lang.reflect.Field kept : new java.lang.reflect.Field[] {
          com.galdario.network.apollo.MSApolloClient.class.getDeclaredField("instance"),
          org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance"),
          androidx.startup.AppInitializer.class.getDeclaredField("sInstance")}) {
        kept.setAccessible(true);
        kept.set(null, null);
      }
      // Compose's UI dispatcher and snapshot observer: work the last process had queued on the
      // looper is gone with it, so they start afresh instead of waiting for it
      java.lang.reflect.Field main = androidx.compose.ui.platform.AndroidUiDispatcher.class.getDeclaredField("Main$delegate");
      main.setAccessible(true);
      kotlin.Lazy<?> context = (kotlin.Lazy<?>) main.get(null);
      if (context.isInitialized()) {
        Object dispatcher = ((kotlin.coroutines.CoroutineContext) context.getValue())
            .get(kotlin.coroutines.ContinuationInterceptor.Key);
        for (String name : new String[] {"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
          java.lang.reflect.Field flag = dispatcher.getClass().getDeclaredField(name);
          flag.setAccessible(true);
          flag.setBoolean(dispatcher, false);
        }
        for (String name : new String[] {"toRunTrampolined", "toRunOnFrame"}) {
          java.lang.reflect.Field queue = dispatcher.getClass().getDeclaredField(name);
          queue.setAccessible(true);
          ((java.util.Collection<?>) queue.get(dispatcher)).clear();
        }
      }
      java.lang.reflect.Field started = androidx.compose.ui.platform.GlobalSnapshotManager.class.getDeclaredField("started");
      started.setAccessible(true);
      ((java.util.concurrent.atomic.AtomicBoolean) started.get(null)).set(false);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * This phone has none of Fresco's native libraries (they are built for Android's processors):
   * the app's image pipeline, with the app's own configuration, keeps the pictures' bytes in Java
   * memory instead of native memory.
   */
  private static void keepPicturesInJavaMemory() {
    if (!(ApplicationProvider.getApplicationContext() instanceof com.galdario.GaldaRioApplication)) {
      return; // the later program shows its pictures without Fresco
    }
    try {
      java.lang.reflect.Field field = com.galdario.GaldaRioApplication.class.getDeclaredField("pipelineConfig");
      field.setAccessible(true);
      com.facebook.imagepipeline.core.ImagePipelineConfig config =
          (com.facebook.imagepipeline.core.ImagePipelineConfig) field.get(ApplicationProvider.getApplicationContext());
      java.lang.reflect.Field memory = config.getClass().getDeclaredField("mMemoryChunkType");
      memory.setAccessible(true);
      memory.setInt(config, com.facebook.imagepipeline.core.MemoryChunkType.BUFFER_MEMORY);
      java.lang.reflect.Field buffers = config.getPoolFactory().getClass().getDeclaredField("mPooledByteBufferFactory");
      buffers.setAccessible(true);
      buffers.set(config.getPoolFactory(), null);
      com.facebook.drawee.backends.pipeline.Fresco.shutDown();
      com.facebook.drawee.backends.pipeline.Fresco.initialize(ApplicationProvider.getApplicationContext(), config);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Under the later program's Application, the later program is the app installed on this phone:
   * its splash is the package's launcher (what the home screen and a notification without a link
   * open) instead of the Java program's.
   */
  private static void installLaterProgram() {
    Context app = ApplicationProvider.getApplicationContext();
    if (app instanceof com.galdario.GaldaRioApplication) {
      return;
    }
    android.content.pm.PackageManager packages = app.getPackageManager();
    ComponentName splash = new ComponentName(app, "com.galdario.presentation.feature.splash.SplashActivity");
    ComponentName launcherNow = packages.getLaunchIntentForPackage(app.getPackageName()).getComponent();
    if (splash.equals(launcherNow)) {
      return;
    }
    packages.setComponentEnabledSetting(launcherNow, android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
    android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
    shadowOf(packages).addIntentFilterForActivity(splash, launcher);
  }

  /** Starts the app's launcher activity, as the home screen does. */
  public Activity launch() {
    String pkg = ApplicationProvider.getApplicationContext().getPackageName();
    Intent intent = ApplicationProvider.getApplicationContext().getPackageManager()
        .getLaunchIntentForPackage(pkg);
    return start(intent);
  }


  public Activity start(Intent intent) {
    startActivity(intent, -1);
    settle();
    return top();
  }

  public Activity top() {
    return stack.isEmpty() ? null : stack.peek().controller.get();
  }

  /** Intents the app sent outside itself (browser, share chooser, mail). */
  public List<Intent> outside() {
    return outside;
  }

  @SuppressWarnings("unchecked")
  private void startActivity(Intent intent, int requestCode) {
    ComponentName component = intent.getComponent();
    String pkg = ApplicationProvider.getApplicationContext().getPackageName();
    if (component == null || !component.getPackageName().equals(pkg)) {
      outside.add(intent);
      System.out.println("[phone] opened outside the app: " + intent);
      return;
    }
    Class<? extends Activity> type;
    try {
      type = (Class<? extends Activity>) Class.forName(component.getClassName());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException("no activity " + component.getClassName(), e);
    }
    boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
    if (!clearTask && bringBack(type, intent)) {
      return;
    }
    if (clearTask) {
      while (!stack.isEmpty()) {
        stack.pop().controller.pause().stop().destroy();
      }
    } else if (!stack.isEmpty() && !stack.peek().controller.get().isFinishing()) {
      stack.peek().controller.pause().stop();
    }
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
    // as on a phone, an activity started over others (that are not finishing) is not its task's root
    shadowOf(controller.get()).setIsTaskRoot(stack.stream().allMatch(entry -> entry.controller.get().isFinishing()));
    stack.push(new Entry(controller, intent, requestCode));
    // As on a phone, an activity that finishes in onCreate is not started or resumed.
    controller.create();
    if (!controller.get().isFinishing()) {
      controller.start().postCreate(null).resume().visible().topActivityResumed(true);
    }
  }

  /**
   * CLEAR_TOP, SINGLE_TOP and REORDER_TO_FRONT as Android reads them: the running copy of that
   * activity comes back (with the new intent) instead of a second one. True when one came back.
   */
  private boolean bringBack(Class<? extends Activity> type, Intent intent) {
    int flags = intent.getFlags();
    Entry running = null;
    for (Entry entry : stack) {
      if (entry.controller.get().getClass() == type && !entry.controller.get().isFinishing()) {
        running = entry;
        break;
      }
    }
    boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
    boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
    if (running == null || !(clearTop || (flags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0
        || (singleTop && running == stack.peek()))) {
      return false;
    }
    if (running != stack.peek()) {
      Entry top = stack.peek();
      if (!top.controller.get().isFinishing()) {
        top.controller.pause().stop();
      }
      if (clearTop) {
        while (stack.peek() != running) {
          stack.pop().controller.destroy();
        }
      } else {
        stack.remove(running);
        stack.push(running);
      }
    } else {
      running.controller.pause().stop();
    }
    if (clearTop && !singleTop) {
      // A standard activity under CLEAR_TOP is finished and started again with the new intent.
      stack.pop().controller.destroy();
      return false;
    }
    running.controller.newIntent(intent).restart().resume().topActivityResumed(true);
    return true;
  }

  /** Runs the app until it is quiet: looper tasks, activity starts and finishes, network answers. */
  public void settle() {
    long end = System.currentTimeMillis() + 15000;
    long start = SystemClock.uptimeMillis();
    int quiet = 0;
    while (quiet < 12 && System.currentTimeMillis() < end) {
      // The looper's own work (timers, animations that repeat) holds the phone for 5 s of its clock
      // at most; starts, finishes and HTTP calls hold it until they are done.
      Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
      boolean busy = SystemClock.uptimeMillis() - start < 5000
          && (!shadowOf(Looper.getMainLooper()).isIdle()
              || (!next.isZero() && next.toMillis() - SystemClock.uptimeMillis() < 3000));
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      frame();
      boolean moved = follow() | calling();
      busy |= moved;
      CharSequence toast = ShadowToast.getTextOfLatestToast();
      if (toast != null && !toast.toString().equals(lastToast)) {
        lastToast = toast.toString();
        System.out.println("[toast] " + lastToast);
      }
      String banner = banner();
      if (banner != null && !banner.isEmpty() && !banner.equals(lastBanner)) {
        System.out.println("[flash message] " + banner);
      }
      lastBanner = banner;
      List<Notification> shade = shadowOf((NotificationManager) ApplicationProvider.getApplicationContext()
          .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
      for (Notification notification : shade) {
        if (!notified.contains(notification)) {
          notified.add(notification);
          System.out.println("[notification] " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
              + ": " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
      }
      View snackbar = null;
      for (View root : roots()) {
        snackbar = snackbar == null ? snackbar(root) : snackbar;
      }
      String said = snackbar == null ? null : texts(snackbar);
      if (said != null && !said.equals(lastSnackbar)) {
        System.out.println("[snackbar] " + said);
      }
      lastSnackbar = said;
      // A snackbar in place waits for the person to read it and tap its action: its own timer runs
      // on the phone's clock as the person takes time (between commands, wait), not here.
      if (snackbar != null && !moved && snackbar.getTranslationY() == 0f && snackbar.getAlpha() == 1f) {
        break;
      }
      quiet = busy ? 0 : quiet + 1;
      try {
        Thread.sleep(40);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return;
      }
    }
    lastSettled = System.currentTimeMillis();
  }

  /** The phone's clock runs while a person reads the screen: the time since the last command passes. */
  public void catchUp() {
    pass(Duration.ofMillis(Math.min(System.currentTimeMillis() - lastSettled, 600_000)));
  }

  /** Lets that much of the phone's time pass (timers run out, banners slide away), then settles. */
  public void pass(Duration time) {
    for (long left = time.toMillis(); left > 0; left -= 100) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, left)));
      follow();
    }
    settle();
  }

  /**
   * Delivers a cloud message to the app as the push service does: to every receiver of it; for the
   * later program, whose messages Iterable sends (title, body and its "itbl" data), to the service
   * that its manifest declares for com.google.firebase.MESSAGING_EVENT, started for the message.
   */
  public void push(String title, String message) {
    Context app = ApplicationProvider.getApplicationContext();
    if (!(app instanceof com.galdario.presentation.app.GaldaRioApplication)) {
      app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
          .putExtra("mp_title", title).putExtra("mp_message", message));
    } else {
      String id = java.util.UUID.randomUUID().toString();
      Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
          .putExtra("google.message_id", id).putExtra("title", title).putExtra("body", message)
          .putExtra("itbl", "{\"messageId\":\"" + id + "\",\"isGhostPush\":false}");
      android.content.pm.ResolveInfo service = app.getPackageManager().resolveService(event, 0);
      if (service == null) {
        System.out.println("[phone] the app has no messaging service");
      } else {
        try {
          org.robolectric.android.controller.ServiceController<? extends com.google.firebase.messaging.FirebaseMessagingService>
              started = Robolectric.buildService(Class.forName(service.serviceInfo.name)
                  .asSubclass(com.google.firebase.messaging.FirebaseMessagingService.class),
                  event.setClassName(app, service.serviceInfo.name)).create();
          started.get().onMessageReceived(new com.google.firebase.messaging.RemoteMessage(event.getExtras()));
          started.destroy();
        } catch (ClassNotFoundException e) {
          throw new IllegalStateException("no service " + service.serviceInfo.name, e);
        }
      }
    }
    settle();
  }

  /** Opens the newest notification, as a tap on it in the shade does. */
  public void openNotification() {
    if (notified.isEmpty()) {
      throw new IllegalStateException("no notification has come");
    }
    Notification last = notified.get(notified.size() - 1);
    start(shadowOf(last.contentIntent).getSavedIntent());
  }

  /**
   * Hands a link to the app as the Iterable SDK does when a message's link is opened; the later
   * program takes it as the phone opens a link, through the intent filters of its manifest.
   */
  public void link(String link) {
    String url = link.contains("://") ? link : "https://galdario.example/" + link.replaceFirst("^/", "");
    Context app = ApplicationProvider.getApplicationContext();
    if (!(app instanceof com.galdario.GaldaRioApplication)) {
      Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)).setPackage(app.getPackageName());
      android.content.pm.ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
      if (target == null) {
        System.out.println("[phone] the app did not take the link " + url);
      } else {
        start(view.setClassName(app, target.activityInfo.name));
      }
      return;
    }
    if (!IterableApi.getInstance().handleAppLink(url)) {
      System.out.println("[phone] the app did not take the link " + url);
    }
    settle();
  }

  private Bitmap frameBitmap;

  /** Draws the screen as the display does each frame, which moves scrolls and pager swipes on. */
  private void frame() {
    for (View root : roots()) {
      int width = Math.max(1, root.getWidth());
      int height = Math.max(1, root.getHeight());
      // one bitmap, as big as the biggest window, takes every window's drawing (a dialog's too)
      if (frameBitmap == null || frameBitmap.getWidth() < width || frameBitmap.getHeight() < height) {
        frameBitmap = Bitmap.createBitmap(Math.max(width, frameBitmap == null ? 1 : frameBitmap.getWidth()),
            Math.max(height, frameBitmap == null ? 1 : frameBitmap.getHeight()), Bitmap.Config.ARGB_8888);
      }
      root.draw(new Canvas(frameBitmap));
    }
  }

  /** True while a thread of the app is inside an HTTP call (its answer will still reach the looper). */
  private static boolean calling() {
    for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
      // the app's background work (coroutines, HTTP clients) still running counts as a call
      if (thread.getKey().getState() == Thread.State.RUNNABLE && (thread.getKey().getName().startsWith("DefaultDispatcher-worker")
          || thread.getKey().getName().startsWith("OkHttp "))) {
        return true;
      }
    }
    for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
      for (StackTraceElement frame : stack) {
        if (frame.getClassName().startsWith("okhttp3.RealCall") || frame.getClassName().startsWith("okhttp3.internal.connection.RealCall")) {
          return true;
        }
      }
    }
    return false;
  }

  /** Starts what the top activity asked for, and closes what finished. True when anything moved. */
  private boolean follow() {
    if (stack.isEmpty()) {
      return false;
    }
    ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
    if (next != null) {
      startActivity(next.intent, next.requestCode);
      return true;
    }
    boolean moved = false;
    for (Entry entry : new ArrayList<>(stack)) {
      if (entry.controller.get().isFinishing() && entry != stack.peek()) {
        stack.remove(entry);
        entry.controller.destroy();
        moved = true;
      }
    }
    if (top().isFinishing()) {
      Entry done = stack.pop();
      ShadowActivity shadow = shadowOf(done.controller.get());
      int resultCode = shadow.getResultCode();
      Intent data = shadow.getResultIntent();
      done.controller.pause().stop().destroy();
      if (!stack.isEmpty()) {
        Entry back = stack.peek();
        if (done.requestCode >= 0) {
          shadowOf(back.controller.get()).receiveResult(done.intent, resultCode, data);
        }
        back.controller.restart().resume().topActivityResumed(true);
      }
      moved = true;
    }
    return moved;
  }

  /**
   * The topmost dialog that still shows over the top activity (one closed over another leaves that
   * one on top); one of an activity under it is hidden with it.
   */
  private Dialog dialog() {
    List<Dialog> shown = ShadowDialog.getShownDialogs();
    for (int i = shown.size() - 1; i >= 0; i--) {
      Dialog dialog = shown.get(i);
      if (!dialog.isShowing()) {
        continue;
      }
      Context owner = dialog.getContext();
      while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
        owner = ((ContextWrapper) owner).getBaseContext();
      }
      if (!(owner instanceof Activity) || owner == top()) {
        return dialog;
      }
    }
    return null;
  }

  private List<View> roots() {
    List<View> roots = new ArrayList<>();
    Dialog dialog = dialog();
    if (dialog != null && dialog.getWindow() != null) {
      roots.add(dialog.getWindow().getDecorView());
    }
    if (top() != null) {
      roots.add(top().getWindow().getDecorView());
    }
    return roots;
  }

  public String screen() {
    StringBuilder out = new StringBuilder();
    if (top() == null) {
      return "(no activity: the app is closed)\n";
    }
    out.append("== ").append(top().getClass().getSimpleName()).append(" ==\n");
    Dialog dialog = dialog();
    for (View root : roots()) {
      if (dialog != null && root == dialog.getWindow().getDecorView()) {
        out.append("-- dialog --\n");
      }
      describe(root, out, 0);
    }
    return out.toString();
  }

  private void describe(View view, StringBuilder out, int depth) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    String line = null;
    if (view instanceof TextView) {
      TextView text = (TextView) view;
      String shown = text.getText() == null ? "" : text.getText().toString().trim();
      if (view instanceof EditText) {
        line = "[input] \"" + shown + "\""
            + (text.getHint() != null ? " (hint: " + text.getHint() + ")" : "");
      } else if (!shown.isEmpty()) {
        line = "\"" + shown.replace('\n', ' ') + "\"";
      }
      if (view instanceof CompoundButton) {
        line = (line == null ? "(switch)" : line) + (((CompoundButton) view).isChecked() ? " [x]" : " [ ]");
      }
    } else if (view instanceof RatingBar) {
      line = "(rating " + ((RatingBar) view).getRating() + " of " + ((RatingBar) view).getNumStars() + ")";
    } else if (view.isClickable() && (view.getId() != View.NO_ID || view.getContentDescription() != null)
        && !(view instanceof ViewGroup && hasText((ViewGroup) view))) {
      line = view.getContentDescription() != null
          ? "(button \"" + view.getContentDescription() + "\")" : "(button)";
    }
    if (view instanceof ViewRootForTest && view.getGlobalVisibleRect(new Rect())) {
      describe(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
    }
    if (view instanceof WebView) {
      out.append("  (web page ").append(shadowOf((WebView) view).getLastLoadedUrl()).append(")\n");
    }
    if (line != null && view.getGlobalVisibleRect(new Rect())) {
      out.append("  ".repeat(Math.min(depth, 1))).append(line);
      String id = idName(view);
      if (id != null) {
        out.append("  #").append(id);
      }
      out.append('\n');
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        if (!hidden(group, i)) {
          describe(group.getChildAt(i), out, depth + 1);
        }
      }
    }
  }

  /** Whether a sibling drawn later covers that child with something opaque, as a page laid over it. */
  private static boolean hidden(ViewGroup group, int index) {
    Rect child = new Rect();
    if (!group.getChildAt(index).getGlobalVisibleRect(child)) {
      return false;
    }
    for (int later = index + 1; later < group.getChildCount(); later++) {
      if (covers(group.getChildAt(later), child)) {
        return true;
      }
    }
    return false;
  }

  private static boolean covers(View view, Rect area) {
    Rect shown = new Rect();
    if (view.getVisibility() != View.VISIBLE || view.getAlpha() < 1f || !view.getGlobalVisibleRect(shown)
        || !shown.contains(area)) {
      return false;
    }
    if (view.getBackground() != null && view.getBackground().getOpacity() == android.graphics.PixelFormat.OPAQUE) {
      return true;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (covers(((ViewGroup) view).getChildAt(i), area)) {
          return true;
        }
      }
    }
    return false;
  }

  private static boolean hasText(ViewGroup group) {
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      if (child instanceof TextView && ((TextView) child).getText().length() > 0) {
        return true;
      }
      if (child instanceof ViewGroup && hasText((ViewGroup) child)) {
        return true;
      }
    }
    return false;
  }

  private static String idName(View view) {
    if (view.getId() == View.NO_ID || view.getId() < 0x7f000000) {
      return null;
    }
    try {
      return view.getResources().getResourceEntryName(view.getId());
    } catch (RuntimeException e) {
      return null;
    }
  }

  /**
   * The view with that id name, or else the one that shows that text or has it as its description
   * (an icon's, a menu item's title); one on the screen first. "name #n" picks the n-th of several.
   */
  public View find(String what) {
    java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.*\\S)\\s+#(\\d+)").matcher(what.trim());
    int n = nth.matches() ? Integer.parseInt(nth.group(2)) : 1;
    String name = nth.matches() ? nth.group(1) : what.trim();
    for (boolean onlyOnScreen : new boolean[] {true, false}) {
      for (int pass = 0; pass < 3; pass++) {
        List<View> found = new ArrayList<>();
        for (boolean onScreen : onlyOnScreen ? new boolean[] {true} : new boolean[] {true, false}) {
          for (View root : roots()) {
            collect(root, name, pass, onScreen, found);
          }
        }
        if (found.size() >= n) {
          return found.get(n - 1);
        }
      }
    }
    return null;
  }

  /** Views called name (pass 0: id name, 1: exact text, 2: text that holds it). */
  private static void collect(View view, String name, int pass, boolean onScreen, List<View> found) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    String wanted = name.toLowerCase();
    List<CharSequence> shown = new ArrayList<>();
    if (view instanceof TextView) {
      shown.add(((TextView) view).getText());
    }
    shown.add(view.getContentDescription());
    boolean match = pass == 0 && name.equals(idName(view));
    for (CharSequence label : shown) {
      String text = label == null ? "" : label.toString().trim().toLowerCase();
      match |= pass == 1 && text.equals(wanted) || pass == 2 && !wanted.isEmpty() && text.contains(wanted);
    }
    if (match && view.getGlobalVisibleRect(new Rect()) == onScreen) {
      found.add(view);
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), name, pass, onScreen, found);
      }
    }
  }

  // ---- Compose screens: read and touched through their semantics, as accessibility services do ----

  /** The texts a Compose node shows or says: its text, a field's text, its description. */
  private static List<String> labels(SemanticsNode node) {
    SemanticsConfiguration config = node.getConfig();
    List<String> labels = new ArrayList<>();
    if (config.contains(SemanticsProperties.INSTANCE.getText())) {
      for (AnnotatedString text : config.get(SemanticsProperties.INSTANCE.getText())) {
        labels.add(text.getText().trim());
      }
    }
    if (config.contains(SemanticsProperties.INSTANCE.getEditableText())) {
      labels.add(config.get(SemanticsProperties.INSTANCE.getEditableText()).getText());
    }
    if (config.contains(SemanticsProperties.INSTANCE.getContentDescription())) {
      labels.addAll(config.get(SemanticsProperties.INSTANCE.getContentDescription()));
    }
    labels.removeIf(String::isEmpty);
    return labels;
  }

  private static String tag(SemanticsNode node) {
    return node.getConfig().contains(SemanticsProperties.INSTANCE.getTestTag())
        ? node.getConfig().get(SemanticsProperties.INSTANCE.getTestTag()) : null;
  }

  private boolean inWindow(SemanticsNode node) {
    androidx.compose.ui.geometry.Rect bounds = node.getBoundsInWindow();
    View window = top().getWindow().getDecorView();
    return bounds.getWidth() > 0 && bounds.getHeight() > 0 && bounds.getBottom() > 0 && bounds.getRight() > 0
        && bounds.getTop() < window.getHeight() && bounds.getLeft() < window.getWidth();
  }

  private void describe(SemanticsNode node, StringBuilder out) {
    if (!inWindow(node) && node.getChildren().isEmpty()) {
      return;
    }
    SemanticsConfiguration config = node.getConfig();
    String line = labels(node).isEmpty() ? null : "\"" + String.join(" ", labels(node)).replace('\n', ' ') + "\"";
    if (config.contains(SemanticsProperties.INSTANCE.getEditableText())) {
      line = "[input] " + line;
    }
    if (config.contains(SemanticsProperties.INSTANCE.getToggleableState())) {
      line = (line == null ? "(switch)" : line)
          + (config.get(SemanticsProperties.INSTANCE.getToggleableState()) == ToggleableState.On ? " [x]" : " [ ]");
    } else if (line == null && config.contains(SemanticsActions.INSTANCE.getOnClick()) && !hasText(node)) {
      line = "(button)";
    }
    if (line != null && inWindow(node)) {
      out.append("  ").append(line).append(tag(node) != null ? "  #" + tag(node) : "").append('\n');
    }
    for (SemanticsNode child : node.getChildren()) {
      describe(child, out);
    }
  }

  private static boolean hasText(SemanticsNode node) {
    for (SemanticsNode child : node.getChildren()) {
      if (!labels(child).isEmpty() || hasText(child)) {
        return true;
      }
    }
    return false;
  }

  /** Compose nodes called name (pass 0: test tag, 1: exact text, 2: text that holds it). */
  private static void collect(SemanticsNode node, String name, int pass, List<SemanticsNode> found) {
    boolean match = pass == 0 && name.equals(tag(node));
    for (String label : labels(node)) {
      String text = label.toLowerCase();
      match |= pass == 1 && text.equals(name.toLowerCase()) || pass == 2 && text.contains(name.toLowerCase());
    }
    if (match) {
      found.add(node);
    }
    for (SemanticsNode child : node.getChildren()) {
      collect(child, name, pass, found);
    }
  }

  /** Touches the Compose node that is called or shows that text, scrolling its list to it first. */
  private boolean tapCompose(String what, boolean mayScroll) {
    java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.*\\S)\\s+#(\\d+)").matcher(what.trim());
    int n = nth.matches() ? Integer.parseInt(nth.group(2)) : 1;
    String name = nth.matches() ? nth.group(1) : what.trim();
    for (int pass = 0; pass < 3; pass++) {
      List<SemanticsNode> found = new ArrayList<>();
      for (View root : roots()) {
        composeRoots(root, found, name, pass);
      }
      if (found.size() >= n) {
        SemanticsNode node = found.get(n - 1);
        if (!inWindow(node) && mayScroll) {
          scrollTo(node);
          return tapCompose(what, false);
        }
        androidx.compose.ui.geometry.Rect bounds = node.getBoundsInWindow();
        float x = (bounds.getLeft() + bounds.getRight()) / 2f;
        float y = (Math.max(bounds.getTop(), 0) + Math.min(bounds.getBottom(), top().getWindow().getDecorView().getHeight())) / 2f;
        View host = top().getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        touch(host, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        touch(host, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        settle();
        return true;
      }
    }
    return false;
  }

  private static void composeRoots(View view, List<SemanticsNode> found, String name, int pass) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof ViewRootForTest) {
      collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), name, pass, found);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        composeRoots(((ViewGroup) view).getChildAt(i), found, name, pass);
      }
    }
  }

  /** Scrolls the lists that hold the node, the nearest first, until the node is in the window. */
  @SuppressWarnings("unchecked")
  private void scrollTo(SemanticsNode node) {
    for (SemanticsNode list = node.getParent(); list != null && !inWindow(node); list = list.getParent()) {
      if (list.getConfig().contains(SemanticsActions.INSTANCE.getScrollBy())) {
        AccessibilityAction<kotlin.jvm.functions.Function2<Float, Float, Boolean>> scroll =
            list.getConfig().get(SemanticsActions.INSTANCE.getScrollBy());
        // A node out of the window has no bounds in it: half a window down at a time, then up; the
        // list's end (where it scrolls no further) turns it up, its top ends the search
        float by = top().getWindow().getDecorView().getHeight() / 2f;
        boolean up = false;
        for (int tries = 0; tries < 30 && !inWindow(node); tries++) {
          float was = scrolled(list);
          up |= tries >= 10;
          scroll.getAction().invoke(0f, up ? -by : by);
          settle();
          if (scrolled(list) == was) {
            if (up) {
              break;
            }
            up = true;
          }
        }
        if (inWindow(node)) { // to the middle, clear of bars laid over the list's ends
          androidx.compose.ui.geometry.Rect shown = node.getBoundsInWindow();
          scroll.getAction().invoke(0f, (shown.getTop() + shown.getBottom()) / 2f - by);
          settle();
        }
      }
    }
    if (!inWindow(node)) {
      throw new IllegalStateException("\"" + String.join(" ", labels(node)) + "\" is not on the screen");
    }
  }

  /** How far that list is scrolled down (-1 for a list that does not scroll up and down). */
  private static float scrolled(SemanticsNode list) {
    return list.getConfig().contains(SemanticsProperties.INSTANCE.getVerticalScrollAxisRange())
        ? list.getConfig().get(SemanticsProperties.INSTANCE.getVerticalScrollAxisRange()).getValue().invoke() : -1f;
  }

  /** Touches that view as a finger does, at its centre (at the link, for a link in a text). */
  public void tap(String what) {
    View view = find(what);
    if (view == null && tapCompose(what, true)) {
      return;
    }
    if (view == null) {
      throw new IllegalArgumentException("nothing on the screen is called or shows \"" + what + "\"");
    }
    Rect visible = onScreen(view);
    float[] at = {visible.exactCenterX(), visible.exactCenterY()};
    linkAt(view, what, at);
    long down = SystemClock.uptimeMillis();
    touch(view, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
    touch(view, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0], at[1], 0));
    settle();
  }

  /** Swipes across that view (or the biggest one that moves that way) as a finger: left, right, down. */
  public void swipe(String direction, String what) {
    int dx = direction.equals("left") ? -1 : direction.equals("right") ? 1 : 0;
    int dy = direction.equals("down") ? 1 : direction.equals("up") ? -1 : 0;
    if (dx == 0 && dy == 0) {
      throw new IllegalArgumentException("swipe left, right, up or down");
    }
    View view = what.isEmpty() ? null : find(what);
    if (view == null && !what.isEmpty()) {
      throw new IllegalArgumentException("nothing on the screen is called or shows \"" + what + "\"");
    }
    if (view == null) {
      for (View root : roots()) {
        view = movable(root, dx, dy, view);
      }
      if (view == null) {
        throw new IllegalStateException("nothing on the screen moves when swiped " + direction);
      }
    }
    Rect visible = onScreen(view);
    float x = dx > 0 ? visible.left + visible.width() / 8f : dx < 0 ? visible.right - visible.width() / 8f
        : visible.exactCenterX();
    float y = dy > 0 ? visible.top + visible.height() / 8f : dy < 0 ? visible.bottom - visible.height() / 8f
        : visible.exactCenterY();
    float distanceX = dx * visible.width() * 0.7f;
    float distanceY = dy * visible.height() * 0.6f;
    long down = SystemClock.uptimeMillis();
    touch(view, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
    for (int step = 1; step <= 12; step++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      touch(view, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
          x + distanceX * step / 12, y + distanceY * step / 12, 0));
    }
    touch(view, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
        x + distanceX, y + distanceY, 0));
    settle();
  }

  private static View movable(View view, int dx, int dy, View best) {
    if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
      return best;
    }
    // A swipe down at a list's top pulls it (to refresh); sideways it turns pages and rows.
    boolean moves = dx != 0 ? view.canScrollHorizontally(-dx)
        : dy > 0 ? view.canScrollVertically(1) || view.canScrollVertically(-1) : view.canScrollVertically(1);
    if (moves && (best == null || view.getHeight() * view.getWidth() > best.getHeight() * best.getWidth())) {
      best = view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        best = movable(group.getChildAt(i), dx, dy, best);
      }
    }
    return best;
  }

  /** The part of the view that shows, in its window; a view off the screen is brought onto it first. */
  private Rect onScreen(View view) {
    Rect visible = new Rect();
    if (!view.getGlobalVisibleRect(visible)) {
      view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
      settle();
      if (!view.getGlobalVisibleRect(visible)) {
        throw new IllegalStateException("\"" + idOrText(view) + "\" is not on the screen: scroll to it");
      }
    }
    return visible;
  }

  private static String idOrText(View view) {
    return idName(view) != null ? idName(view)
        : view instanceof TextView ? ((TextView) view).getText().toString() : view.toString();
  }

  /** For a text with links, the point of the link that holds the words asked for. */
  private static void linkAt(View view, String what, float[] at) {
    if (!(view instanceof TextView) || !(((TextView) view).getText() instanceof Spanned)
        || ((TextView) view).getLayout() == null) {
      return;
    }
    TextView text = (TextView) view;
    Spanned spanned = (Spanned) text.getText();
    for (ClickableSpan link : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
      int start = spanned.getSpanStart(link);
      int end = spanned.getSpanEnd(link);
      if (spanned.subSequence(start, end).toString().toLowerCase().contains(what.trim().toLowerCase())
          || spanned.toString().trim().equalsIgnoreCase(what.trim())) {
        Layout layout = text.getLayout();
        int middle = (start + end) / 2;
        int line = layout.getLineForOffset(middle);
        int[] window = new int[2];
        text.getLocationInWindow(window);
        at[0] = window[0] + text.getTotalPaddingLeft() - text.getScrollX() + layout.getPrimaryHorizontal(middle);
        at[1] = window[1] + text.getTotalPaddingTop() - text.getScrollY()
            + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        return;
      }
    }
  }

  /** Hands a touch to the window that shows the view, as the screen does. */
  private void touch(View view, MotionEvent event) {
    Dialog dialog = dialog();
    if (dialog != null && view.getRootView() == dialog.getWindow().getDecorView()) {
      dialog.dispatchTouchEvent(event);
    } else {
      top().dispatchTouchEvent(event);
    }
    event.recycle();
  }

  public void type(String idName, String text) {
    View view = find(idName);
    if (!(view instanceof EditText)) {
      throw new IllegalArgumentException("no input field \"" + idName + "\" on the screen");
    }
    view.requestFocus();
    ((EditText) view).setText(text);
    settle();
  }

  /** Swipes the biggest list or scroll view on the screen by most of its height (up: back). */
  public void scroll(boolean up) {
    View list = null;
    for (View root : roots()) {
      list = scrollable(root, up ? -1 : 1, list);
    }
    if (list == null) {
      throw new IllegalStateException("nothing on the screen scrolls " + (up ? "up" : "down"));
    }
    list.scrollBy(0, (up ? -3 : 3) * list.getHeight() / 4);
    settle();
  }

  private static View scrollable(View view, int direction, View best) {
    if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
      return best;
    }
    if (view.canScrollVertically(direction)
        && (best == null || view.getHeight() * view.getWidth() > best.getHeight() * best.getWidth())) {
      best = view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        best = scrollable(group.getChildAt(i), direction, best);
      }
    }
    return best;
  }

  /** Logs in from the welcome pages as a member would, and closes the Play services dialog. */
  public void logIn(String email, String password) {
    tap("Log in");
    type("login_email", email);
    type("login_password", password);
    tap("prominentButton");
    back();
  }

  /** The texts of the app's flash message (its top banner) while it shows, or null. */
  private String banner() {
    View banner = top() == null ? null : flashMessage();
    if (banner == null || !banner.isShown()) {
      return null;
    }
    return texts(banner);
  }

  /** The texts that view shows, on one line. */
  private String texts(View view) {
    StringBuilder texts = new StringBuilder();
    describe(view, texts, 0);
    return texts.toString().trim().replaceAll("\\s+#\\w+", "").replaceAll("\\s*\\n\\s*", " / ");
  }

  /** A snackbar that shows in that window, or null. */
  private static View snackbar(View view) {
    if (view instanceof com.google.android.material.snackbar.Snackbar.SnackbarLayout) {
      return view.isShown() ? view : null;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = snackbar(((ViewGroup) view).getChildAt(i));
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** Whether the app's flash message last told that text, shown or already slid away. */
  public boolean flashed(String text) {
    return shows(flashMessage(), text);
  }

  private View flashMessage() {
    return top().findViewById(top().getResources().getIdentifier("flash_message", "id", top().getPackageName()));
  }

  public static boolean shows(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return true;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (shows(((ViewGroup) view).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }

  public void back() {
    Dialog dialog = dialog();
    if (dialog != null) {
      dialog.cancel();
    } else if (top() != null) {
      top().onBackPressed();
    }
    settle();
  }

  public void shot(String file) throws IOException {
    View root = roots().isEmpty() ? null : roots().get(roots().size() - 1);
    if (root == null) {
      throw new IllegalStateException("no window to take a picture of");
    }
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
        Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);
    drawNow(root, canvas);
    Dialog dialog = dialog();
    if (dialog != null) {
      View top = dialog.getWindow().getDecorView();
      canvas.save();
      canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
      drawNow(top, canvas);
      canvas.restore();
    }
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("[phone] saved " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
  }

  /** Draws a window at the phone's time (not at time 0, which draws an ended animation, kept with fillAfter, at its start). */
  private static void drawNow(View window, Canvas canvas) {
    ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
    window.draw(canvas);
  }

  /** Runs one command line; returns false on "quit". */
  public boolean command(String line) throws IOException {
    String[] words = line.trim().split("\\s+", 3);
    if (words[0].isEmpty() || words[0].startsWith("#")) {
      return true;
    }
    catchUp();
    switch (words[0]) {
      case "tap":
        tap(line.trim().substring(4).trim());
        break;
      case "type":
        type(words[1], words.length > 2 ? words[2] : "");
        break;
      case "back":
        back();
        break;
      case "scroll":
        scroll(words.length > 1 && words[1].equals("up"));
        break;
      case "swipe":
        swipe(words.length > 1 ? words[1] : "", words.length > 2 ? words[2] : "");
        break;
      case "wait":
        pass(Duration.ofMillis(words.length > 1 ? (long) (Double.parseDouble(words[1]) * 1000) : 0));
        break;
      case "push":
        String[] said = (words.length > 1 ? line.trim().substring(4).trim() : "").split("\\s*\\|\\s*", 2);
        push(said.length > 1 ? said[0] : null, said[said.length - 1]);
        break;
      case "notification":
        openNotification();
        break;
      case "link":
        link(words.length > 1 ? words[1] : "");
        break;
      case "screen":
        break;
      case "shot":
        shot(words[1]);
        break;
      case "quit":
        return false;
      default:
        throw new IllegalArgumentException("unknown command: " + words[0] + " (tap, type, back, scroll [up],"
            + " swipe left|right|down [view], screen, shot, wait [seconds], push [title |] text, notification,"
            + " link <address or path>, quit)");
    }
    return true;
  }
}
