/*
 * Records the app's screen into a video file. A poller task runs once per frame period and draws
 * the root views onto pooled canvases, blanks masked regions and queues the frames. A worker
 * thread started by start drains that queue into the encoder at the frame rate. Both sides share
 * the pending-frame list, which is locked on itself, plus the canvas pool and the timestamp
 * fields. start returns only after the worker has opened the encoder. stop cancels the poller,
 * clears recording and waits for the worker, which pads the video to more than two seconds of
 * frames and finishes the encoder before setting finished.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.appsee.DeviceInfo;
import com.appsee.EncoderOption;
import com.appsee.ErrorReporter;
import com.appsee.FrameEncoder;
import com.appsee.Rotation;
import com.appsee.ScreenInfo;
import com.appsee.Strings;
import com.appsee.ViewUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class ScreenRecorder
{
  /**
   * Created lazily by getInstance, which is synchronized so two threads cannot each build one.
   */
  private static ScreenRecorder instance;
  /**
   * Volatile because the worker loop polls it while start, stop and reset change it from other
   * threads.
   */
  public volatile boolean recording = false;
  int fps;
  /**
   * Read from the device only on the first start and kept afterwards; it is the coordinate space
   * that applyTransform scales down to videoSize.
   */
  private Size screenSize;
  Size videoSize;
  private Thread workerThread;
  FrameEncoder encoder;
  String outputPath;
  /**
   * Size in bytes, derived from the kilobyte setting: 512 KB gives 524288.
   */
  int bufferSize;
  private final Object frameLock = new Object();
  /**
   * Guarded by frameLock; takeSpareFrame hands it out at most once and clears it.
   */
  private VideoFrame spareFrame;
  BitmapPool canvasPool;
  /**
   * Each timer is timed by setting startTime just before the work and calling stop after it; stop
   * reports the totals only while recording is set.
   */
  Timer renderTimer = CounterRegistry.getInstance().getCounter(StringDecoder.decode(""));
  private Timer captureTimer = CounterRegistry.getInstance().getCounter(Strings.decode(""));
  private Timer encodeTimer = CounterRegistry.getInstance().getCounter(StringDecoder.decode(""));
  private Timer writeTimer = CounterRegistry.getInstance().getCounter(Strings.decode(""));
  /**
   * True only while stop is waiting for the worker thread to end.
   */
  boolean restarting;
  private Poller poller;
  private boolean cancelled;
  /**
   * Hand-off queue from the poller to the worker, locked on the list itself; queueFrame keeps it
   * at eleven entries at most.
   */
  private List<ViewRegion> pendingFrames = new ArrayList();
  private long lastLogTime;
  /**
   * Timestamp of the first frame written; encoded times are measured from it, and zero means no
   * frame has been written yet.
   */
  long baseTimestamp;
  int frameCount;
  /**
   * Relative time of the last encoded frame, kept as the timestamp difference times 1000; zero
   * lets the next frame through unconditionally.
   */
  long lastFrameTime;
  /**
   * Set by the worker when the encoder fails to open, and rethrown by start.
   */
  Exception error;
  /**
   * When true the poller skips drawing views and queues bare pooled frames instead.
   */
  boolean disabled;
  volatile boolean finished;
  /**
   * When a surface or texture window was first seen; zero while none is showing.
   */
  long lastSurfaceTime = 0L;
  final List<Class<?>> excludedClasses = new ArrayList();
  final List<String> missingClasses = new ArrayList();
  /**
   * Scratch map rebuilt by collectViewBounds on each call; a null key holds either a whole-frame
   * mask or the bounds of a view that has been collected.
   */
  final HashMap<View, Rect> viewBounds = new HashMap();
  /**
   * Shared by every mask draw, so it is only touched while synchronized on itself.
   */
  private final Rect tmpRect = new Rect();
  private Paint paint = new Paint();

  public static synchronized ScreenRecorder getInstance()
  {
    if (instance == null)
    {
      instance = new ScreenRecorder();
    }
    return instance;
  }

  private ScreenRecorder() {
    // Masks are filled with this paint, so they come out solid black.
    this.paint.setColor(Color.BLACK);
  }

  // Resolves the view classes named in the recording filters; names that cannot be loaded are matched by name later
  private void loadExcludedClasses() {
    this.excludedClasses.clear();
    this.missingClasses.clear();
    AppSettings localAppSettings = AppSettings.getInstance();
    List localList = null;
    if ((localAppSettings.recordingFilters != null) && (!localAppSettings.recordingFilters.isEmpty())) {
      localList = new ArrayList();
      for (String str1 : localAppSettings.recordingFilters)
        if (str1.startsWith(BitmapPool.xorDecode(""))) {
          localList.add(str1.split(BitmapPool.xorDecode(""))[1]);
        }
    }
    if (localList != null)
      for (Iterator localIterator = localList.iterator(); localIterator.hasNext(); ) { String str2 = (String)localIterator.next();
        // A class that fails to load is logged and kept by name, so the poller can still match
        // views by their class name.
        try {
          this.excludedClasses.add(Class.forName(str2));
        } catch (ClassNotFoundException localClassNotFoundException) {
          Logger.logFormatted(1, StringDecoder.decode(""), str2);
          this.missingClasses.add(str2);
        }
      }
  }

  /**
   * Leaves the canvas set up so that drawing at the origin lands on the rect's screen position,
   * scaled into video size and turned for the given rotation. The caller must save and restore the
   * canvas around it. For a 90-degree rotation of a 1080x1920 rect, the centring shift is
   * (1080-1920)/2 = -420 on both axes before the rect's own offset is applied.
   */
  final void applyTransform(Rect paramRect, Rotation paramRotation, Canvas paramCanvas)
  {
    int i = 0;

    // Any other rotation leaves the angle at 0 and takes the plain translate path.
    switch (paramRotation) {
    case ROTATION_90:
      i = 90;
      break;
    case ROTATION_270:
      i = 270;
      break;
    case ROTATION_180:
      i = 180;
    }

    // Scaling comes first, so the translations below are in screen pixels. A 1080x1920 screen
    // recorded at 540x960 gives a factor of 0.5 on each axis; the float cast avoids integer
    // division.
    paramCanvas.scale((float) this.videoSize.width / this.screenSize.width, (float) this.videoSize.height / this.screenSize.height);
    if (i > 0)
    {
      paramCanvas.rotate(i, paramRect.width() / 2.0F, paramRect.height() / 2.0F);

      if (i == 90)
      {
        float f1 = (paramRect.width() - paramRect.height()) / 2.0F;
        paramCanvas.translate(f1, f1);
        paramCanvas.translate(paramRect.left, paramRect.bottom - this.screenSize.width);
      }

      if (i == 270)
      {
        float f2 = (paramRect.width() - paramRect.height()) / -2.0F;
        paramCanvas.translate(f2, f2);
        paramCanvas.translate(paramRect.right - this.screenSize.height, paramRect.top);
      }

      if (i == 180)
      {
        paramCanvas.translate(paramRect.right - this.screenSize.width, paramRect.bottom - this.screenSize.height);
      }
    }
    else
    {
      paramCanvas.translate(paramRect.left, paramRect.top);
    }
  }

  /**
   * Runs on the worker thread. It paints the masks under the bitmap's lock, then encodes the frame
   * at its time relative to the first frame. A frame whose time does not move past the last one is
   * dropped, but its bitmap still goes back to the pool. An encoder error is reported and does not
   * count the frame.
   */
  final void writeFrame(ViewRegion paramViewRegion)
  {
    this.captureTimer.startTime = System.nanoTime();
    drawMasks(paramViewRegion, true);
    this.captureTimer.stop();

    this.encodeTimer.startTime = System.nanoTime();
    // The first frame written becomes the base, so its relative time is 0, and the lastFrameTime
    // == 0 test below lets it in.
    if (this.baseTimestamp == 0L)
      this.baseTimestamp = paramViewRegion.timestamp;

    // Example: base 5000 and frame timestamp 5033 give (5033 - 5000) * 1000 = 33000.
    long l = (paramViewRegion.timestamp - this.baseTimestamp) * 1000L;
    VideoFrame localBitmap = paramViewRegion.bitmap;

    if ((l > this.lastFrameTime) || (this.lastFrameTime == 0L)) {
      try {
        this.encoder.encodeFrame(localBitmap, l);
        this.frameCount += 1;
        this.lastFrameTime = l;
      }
      catch (Exception localException2) {
        ErrorReporter.report(localException2, Strings.decode(""), true);
      }

    }

    // The region drops its reference before the bitmap is returned, so it cannot reach a bitmap
    // the pool hands out again.
    paramViewRegion.bitmap = null;
    this.canvasPool.release(localBitmap);
    this.encodeTimer.stop();
  }

  /**
   * A null region is ignored, which covers createFrame finding the pool empty. Unless masking runs
   * per view, the bounds of all masked views are computed here and handed to the region. With more
   * than ten frames already pending, the new one is dropped and its bitmap is released.
   */
  final void queueFrame(ViewRegion paramViewRegion, List<View> paramList) { if (paramViewRegion == null) return;

    if (!AppSettings.getInstance().maskPerView) {
      collectViewBounds(paramList, null);
      paramViewRegion.setRects(this.viewBounds);
    }

    synchronized (this.pendingFrames) {
      if (this.pendingFrames.size() > 10)
      {
        ErrorReporter.logError(StringDecoder.decode(""));
        this.canvasPool.release(paramViewRegion.bitmap);
        return;
      }

      this.pendingFrames.add(paramViewRegion); }  }

  /**
   * Paints one black rect over each of the region's rects. The flag says whether to lock and
   * unlock the bitmap here: writeFrame passes true, while the poller passes false because it
   * unlocks the bitmap itself after drawing.
   */
  final void drawMasks(ViewRegion paramViewRegion, boolean paramBoolean) {
    // With no rects or no bitmap, nothing is drawn and the bitmap is never locked.
    if ((paramViewRegion.rects == null) || (paramViewRegion.rects.isEmpty())) return;

    VideoFrame localBitmap = paramViewRegion.bitmap;
    if (localBitmap == null) return;

    if (paramBoolean) {
      try {
        localBitmap.lock();
      } catch (Exception localException1) {
        ErrorReporter.report(localException1, Strings.decode(""), true);
        return;
      }
    }

    try
    {
      Canvas localCanvas = localBitmap.getCanvas();

      for (Iterator localIterator = paramViewRegion.rects.iterator(); localIterator.hasNext(); ) { Rect localRect = (Rect)localIterator.next();
        // Each rect gets its own save and restore, so transforms do not build up from one rect to
        // the next.
        int i = localCanvas.save();
        try {
          applyTransform(localRect, paramViewRegion.rotation, localCanvas);
          synchronized (this.tmpRect) {
            // After applyTransform the canvas origin sits at the rect's corner, so the mask is
            // drawn from (0,0) at the rect's own size.
            this.tmpRect.set(0, 0, localRect.width(), localRect.height());
            localCanvas.drawRect(this.tmpRect, this.paint);
          }
        } finally {
          localCanvas.restoreToCount(i);
        }
      } } finally { if (paramBoolean)
        localBitmap.unlock();
    }
  }

  /**
   * Rebuilds viewBounds from the config reader's masked views, a map from root view to weak view
   * to recorded rect. A non-null view limits the work to that root's entries. With strict masking
   * it also checks that the bounds still cover exactly the live masked views, and otherwise adds a
   * full-frame rect.
   */
  final void collectViewBounds(List<View> paramList, View paramView) {
    this.viewBounds.clear();
    for (Map.Entry<View, HashMap<WeakReference<View>, Rect>> localEntry1 : ConfigReader.getInstance().maskedViews.entrySet()) {
      if ((paramView != null) && (!paramView.equals(localEntry1.getKey())))
        continue;
      for (Map.Entry<WeakReference<View>, Rect> localEntry2 : localEntry1.getValue().entrySet()) {
        View localView1 = localEntry2.getKey() != null ? localEntry2.getKey().get() : null;
        Rect localRect1 = localEntry2.getValue();
        Rect localRect2 = ViewUtils.getBounds(localView1);

        // a moved view is masked over both its old and its new bounds
        if ((localView1 != null) && (!localRect2.equals(localRect1)) && (!AppSettings.getInstance().useStaticBounds))
        {
          // Example: recorded (0,0,100,100) and current (50,0,150,100) give the union
          // (0,0,150,100).
          Rect localRect3 = new Rect(Math.min(localRect1.left, localRect2.left), Math.min(localRect1.top, localRect2.top), Math.max(localRect1.right, localRect2.right), Math.max(localRect1.bottom, localRect2.bottom));
          this.viewBounds.put(localView1, localRect3);
        } else {
          this.viewBounds.put(localView1, localEntry2.getValue());
        }
      }
    }

    // The consistency checks below run only under strict masking.
    if (!AppSettings.getInstance().strictMasking) return;

    // Refreshes the masked views from the given roots before comparing; the list is null on the
    // disabled path.
    ConfigReader.getInstance().update(paramList);

    // masks the whole frame when the known bounds no longer match the masked views
    HashSet<View> localHashSet = new HashSet<View>();
    for (Map.Entry<View, HashMap<WeakReference<View>, Rect>> localEntry3 : ConfigReader.getInstance().maskedViews.entrySet()) {
      if ((paramView != null) && (!paramView.equals(localEntry3.getKey())))
        continue;
      for (Map.Entry<WeakReference<View>, Rect> localEntry4 : localEntry3.getValue().entrySet()) {
        View localView2 = localEntry4.getKey() != null ? localEntry4.getKey().get() : null;
        if (localView2 == null)
          continue;
        localHashSet.add(localView2);
        // The first live view of a root that has no bounds entry adds a video-size rect under the
        // null key and ends that root's scan.
        if (this.viewBounds.containsKey(localView2))
          continue;
        this.viewBounds.put(null, new Rect(0, 0, this.videoSize.width, this.videoSize.height));
        break;
      }
    }

    // Any key that is not a live masked view forces a full-frame mask. The null key is never in
    // the set, so any null entry also ends up here.
    Iterator<Map.Entry<View, Rect>> localIterator = this.viewBounds.entrySet().iterator();
    do {
      if (!localIterator.hasNext()) return;
    } while (localHashSet.contains(localIterator.next().getKey()));
    this.viewBounds.put(null, new Rect(0, 0, this.videoSize.width, this.videoSize.height));
  }

  /**
   * The finally block always shuts down, even when the timer reports throw. Passing true also
   * clears baseTimestamp, so the next recording measures time from its own first frame.
   */
  public final void stop(boolean paramBoolean)
    throws Exception
  {
    try
    {
      if (this.recording) {
        this.renderTimer.report();
        this.captureTimer.report();
        this.encodeTimer.report(); this.writeTimer.report();
      } else {
        ErrorReporter.logError(Strings.decode(""));
      }
    } finally {
      if (this.poller != null) {
        this.poller.cancel();
        this.poller = null;
      }

      this.restarting = true;
      this.recording = false;
      Logger.logWithLevel(1, Strings.decode(""));

      // waits for the worker thread, longer while the encoder is still busy
      int i = 0;
      // The limit starts at 100 polls of 100 ms (10 s) and rises to 300 (30 s) once the encoder
      // reports it is busy.
      int j = 100;
      while ((!this.finished) && (i < j)) {
        i++;
        Logger.logWithLevel(1, StringDecoder.decode(""));
        Thread.sleep(100L);

        if ((this.encoder != null) && (this.encoder.isBusy()))
          j = 300;
      }

      this.restarting = false;
      // reset runs only after the wait, so the canvas pool is not closed while the worker is still
      // padding and finishing.
      reset();

      if (paramBoolean) {
        this.baseTimestamp = 0L;
      }

      // On timeout the worker is interrupted, which its padding loop and finish step both check,
      // and the partial file is deleted.
      if (i >= j) {
        this.workerThread.interrupt();
        deleteOutput();
        ErrorReporter.reportError(new Exception(), Strings.decode(""));
      }
    }
  }

  /**
   * The steps run in order: read the settings, reset, prepare the pool, clear the queue, pick the
   * output file, start the worker, and wait on the latch until the encoder is open. Only then are
   * the exclusions loaded and the poller started with a period of 1000/fps ms, so 15 fps gives 66
   * ms.
   */
  public final void start()
    throws Exception
  {
    if (this.recording) {
      ErrorReporter.logError(Strings.decode(""));
      return;
    }

    if (this.screenSize == null)
      this.screenSize = DeviceInfo.getInstance().getScreenSize(true);
    this.videoSize = new Size(AppSettings.getInstance().videoWidth, AppSettings.getInstance().videoHeight);
    this.bufferSize = (AppSettings.getInstance().bufferSizeKb * 1024);
    // The cast truncates, so 12.5 becomes 12. fps must be at least 1, since 1000/fps is used for
    // the sleeps and the poller period.
    this.fps = ((int)AppSettings.getInstance().frameRate);
    reset();
    this.baseTimestamp = 0L;

    // The pool is reused across recordings and only resized to the new video size.
    if (this.canvasPool == null)
      this.canvasPool = new BitmapPool(this.videoSize.width, this.videoSize.height);
    else {
      this.canvasPool.resize(this.videoSize.width, this.videoSize.height);
    }
    synchronized (this.pendingFrames) {
      this.pendingFrames.clear();
    }

    File localFile = FileStore.getFile(String.format(StringDecoder.decode(""), new Object[] { AppSettings.getInstance().sessionId, "" }));
    this.outputPath = localFile.getAbsolutePath();
    Logger.logFormatted(1, Strings.decode(""), this.outputPath);
    // start blocks on this latch until the worker has either opened the encoder or failed to.
    final CountDownLatch localCountDownLatch = new CountDownLatch(1);
    this.workerThread = new Thread(new Runnable() {
      @Override
      public final void run() {
        try { ScreenRecorder.this.encoder = new FrameEncoder();
          ScreenRecorder.this.encoder.open(ScreenRecorder.this.videoSize.width, ScreenRecorder.this.videoSize.height,
            ScreenRecorder.this.bufferSize, ScreenRecorder.this.fps, ScreenRecorder.this.outputPath,
            EncoderOption.fromFlags(AppSettings.getInstance().featureFlags).contains(EncoderOption.LOSSLESS)); } catch (Exception localException) { ScreenRecorder.this.deleteOutput();
          ScreenRecorder.this.error = localException;
          return;
        }
        finally
        {
          // Counting down in finally means start never waits forever. On failure the catch sets
          // error before this runs, so start sees it.
          localCountDownLatch.countDown();
        }

        ScreenRecorder localScreenRecorder = ScreenRecorder.this;
        // A local copy is kept because the field is set to null after a normal finish; the outer
        // finally finishes this copy when finished was never set.
        FrameEncoder localEncoder = localScreenRecorder.encoder;
        try {
          // Each pass sleeps for what is left of the frame period. At 10 fps with 30 ms of work,
          // it sleeps 70 ms.
          while (localScreenRecorder.recording) {
            long l1 = DeviceInfo.now();

            localScreenRecorder.logUsage();

            localScreenRecorder.drainPendingFrames();

            long l2 = DeviceInfo.now() - l1;

            long l3 = 1000 / localScreenRecorder.fps - l2;
            if (l3 > 0L) {
              Thread.sleep(l3);
            }
          }

          // Frames still queued when recording stops are written before padding begins.
          localScreenRecorder.drainPendingFrames();
          Logger.logWithLevel(1, StringDecoder.decode(""));
          ViewRegion localViewRegion = localScreenRecorder.createFrame();
          // Puts the next frame one period after the last encoded one, in absolute time. Base
          // 5000, last 990000 and 10 fps give 990 + 5000 + 100 = 6090.
          long l4 = localScreenRecorder.lastFrameTime / 1000L + localScreenRecorder.baseTimestamp + 1000 / localScreenRecorder.fps;
          if (localViewRegion != null) {
            localViewRegion.timestamp = l4;
            localScreenRecorder.writeFrame(localViewRegion);
          }

          // keeps adding frames until the video holds at least two seconds of them
          while (localScreenRecorder.frameCount <= localScreenRecorder.fps * 2)
          {
            // The timeout interrupt from stop ends padding; the outer finally still finishes the
            // encoder.
            if (Thread.currentThread().isInterrupted()) return;

            localViewRegion = localScreenRecorder.createFrame();
            if (localViewRegion != null) {
              l4 += 1000 / localScreenRecorder.fps;
              localViewRegion.timestamp = l4;
              Logger.logFormatted(1, StringDecoder.decode(""), Long.valueOf(localViewRegion.timestamp));
              localScreenRecorder.writeFrame(localViewRegion);
              continue;
            }
            // With the pool empty, it calls the pool's createBitmap at the pool's own size and
            // then loops to try again.
            Logger.logWithLevel(2, Strings.decode(""));
            BitmapPool localBitmapPool = localScreenRecorder.canvasPool;
            localBitmapPool.createBitmap(localBitmapPool.width, localBitmapPool.height);
          }

          // After an interrupt the encoder is not finished here; the outer finally does it,
          // because finished stays false.
          if (!Thread.currentThread().isInterrupted()) {
            try {
              localScreenRecorder.encoder.finish();
            } catch (Exception localException2) {
              ErrorReporter.report(localException2, StringDecoder.decode(""), true);
              localScreenRecorder.deleteOutput();
            }

            if (!Thread.currentThread().isInterrupted()) {
              localScreenRecorder.encoder = null;
              localScreenRecorder.error = null;
              Logger.logWithLevel(1, Strings.decode(""));
              localScreenRecorder.reset();
              // finished is set last, after reset, so stop stops waiting only once the worker is
              // fully done.
              localScreenRecorder.finished = true;
            }
          }
          return; } catch (Exception localException1) {
          ErrorReporter.report(localException1, Strings.decode(""), true);
        } finally {
          // Covers exceptions, interrupts and the early return inside the padding loop. The return
          // after a failed open comes before this try, so it is not covered.
          if (!localScreenRecorder.finished) {
            try {
              localEncoder.finish();
            } catch (Exception localException3) {
              ErrorReporter.report(localException3, StringDecoder.decode(""), true);
            }
          }
        }
      }
    }
    , StringDecoder.decode(""));
    // recording is set before the thread starts so that the worker loop runs at least once.
    this.recording = true;
    this.finished = false;
    this.error = null;
    this.workerThread.start();
    localCountDownLatch.await();
    if (this.error != null) {
      throw this.error;
    }

    loadExcludedClasses();
    // Each tick refreshes the device info and the window list and updates the masked views. The
    // whole tick is skipped during a long press unless recording during touch is allowed.
    this.poller = new Poller(new ActivityTask() {
      @Override
      public final void execute() throws Exception {
        ScreenRecorder localScreenRecorder = ScreenRecorder.this;
        DeviceInfo.getInstance().refresh();

        Object[] arrayOfObject = WindowWatcher.getInstance().readWindowArray();

        List<View> localList = ViewUtils.getRootViews(arrayOfObject);
        ConfigReader.getInstance().update(localList);

        if ((AppSettings.getInstance().recordDuringTouch) || (!TouchRecorder.getInstance().isLongPressActive())) {
          if (!localScreenRecorder.disabled) {
            ConfigReader.getInstance();

            // screens named in the recording filters are not captured
            List<String> localList1 = AppSettings.getInstance().recordingFilters;
            boolean screenSkipped = false;
            if ((localList1 != null) && (!localList1.isEmpty())) {
              for (String str1 : localList1) {
                if (str1.startsWith(Strings.decode(""))) {
                  String str2 = str1.split(Strings.decode(""))[1];
                  ScreenInfo localScreenInfo = ScreenTracker.getInstance().getCurrentScreen();
                  // Screen names are compared without regard to case, and the first match skips
                  // the tick.
                  if ((localScreenInfo != null) && (localScreenInfo.name.equalsIgnoreCase(str2))) {
                    screenSkipped = true;
                    break;
                  }
                }
              }
            }

            if ((!screenSkipped) && (localList != null) && (!localList.isEmpty())) {
              // a freshly shown surface or texture view pauses capturing for a short while
              boolean bool3 = false;
              if ((arrayOfObject != null) && (arrayOfObject.length != 0))
              {
                for (Object localObject2 : arrayOfObject) {
                  View localView2 = (View)localObject2;
                  // TextureView is only checked on API 14 and later.
                  if ((ViewUtils.isInstanceOf(localView2, SurfaceView.class)) || ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) && (ViewUtils.isInstanceOf(localView2, TextureView.class)))) {
                    bool3 = true;
                    break;
                  }
                }

                if (bool3) {
                  if (localScreenRecorder.lastSurfaceTime == 0L)
                    localScreenRecorder.lastSurfaceTime = DeviceInfo.now();
                  // Example: a surface first seen at t=1000 skips ticks until t=1749, and capture
                  // resumes from t=1750 while the surface stays. The time is reset only when
                  // windows exist and none of them is a surface.
                  if (DeviceInfo.now() - localScreenRecorder.lastSurfaceTime < 750L)
                    bool3 = true;
                  else
                    bool3 = false;
                }
                else {
                  localScreenRecorder.lastSurfaceTime = 0L;
                }
              }
              if (bool3) {
                Logger.logWithLevel(1, StringDecoder.decode(""));
                return;
              }
              if ((localList != null) && (!localList.isEmpty())) {
                localScreenRecorder.renderTimer.startTime = System.nanoTime();

                ViewRegion localViewRegion = new ViewRegion();

                localViewRegion.timestamp = DeviceInfo.now();

                localViewRegion.rotation = DeviceInfo.getInstance().getRotation(false);

                // This holds the reason to skip the frame. Later checks overwrite earlier ones,
                // and any non-null reason means no frame is queued this tick.
                String localObject1 = null;
                if (!AppSettings.getInstance().ignoreBlockingViews) {
                  View localView3 = ViewUtils.findBlockingView(localList);
                  if (null != localView3) {
                    localObject1 = String.format(Strings.decode(""), new Object[] { ViewUtils.describe(localView3) });
                  }
                }
                if (!AppSettings.getInstance().ignorePausingViews) {
                  View localView4 = ViewUtils.findPausingView(localList);
                  if (localView4 != null) {
                    localObject1 = String.format(StringDecoder.decode(""), new Object[] { ViewUtils.describe(localView4) });
                  }
                }
                // The first root with a matching descendant, found by class or else by class name,
                // sets the reason and stops the scan.
                if ((!localScreenRecorder.excludedClasses.isEmpty()) || (!localScreenRecorder.missingClasses.isEmpty())) {
                  for (View localView5 : localList) {
                    View localView1 = null;
                    if (!localScreenRecorder.excludedClasses.isEmpty()) {
                      List localList2 = ViewUtils.findByClass(localView5, localScreenRecorder.excludedClasses);
                      if (!localList2.isEmpty()) {
                        localView1 = (View)localList2.get(0);
                      }
                    }
                    if ((localView1 == null) && (!localScreenRecorder.missingClasses.isEmpty())) {
                      List localList3 = ViewUtils.findByClassName(localView5, localScreenRecorder.missingClasses);
                      if (!localList3.isEmpty()) {
                        localView1 = (View)localList3.get(0);
                      }
                    }
                    if (localView1 != null) {
                      localObject1 = String.format(Strings.decode(""), new Object[] { localView1.getClass().getName() });
                      break;
                    }
                  }
                }

                boolean bool1 = localObject1 != null;
                if (bool1) {
                  Logger.logFormatted(1, StringDecoder.decode(""), new Object[] { localObject1 });
                }

                if (!bool1) {
                  // a spare frame is already drawn; a pooled one still needs the views drawn onto it
                  VideoFrame localBitmap = localScreenRecorder.takeSpareFrame();
                  boolean bool2;
                  if (localBitmap != null) {
                    localViewRegion.bitmap = localBitmap;
                    bool2 = false;
                  } else {
                    localViewRegion.bitmap = localScreenRecorder.canvasPool.acquire();
                    bool2 = true;
                  }

                  if (localViewRegion.bitmap != null) {
                    // An invalid bitmap is queued as is, without drawing, and the tick ends.
                    if (!localViewRegion.bitmap.isValid()) {
                      Logger.logWithLevel(1, StringDecoder.decode(""));

                      localScreenRecorder.queueFrame(localViewRegion, localList);
                      return;
                    }
                    boolean bool4 = true;
                    try {
                      Canvas localCanvas = localViewRegion.bitmap.getCanvas();
                      for (View localView6 : localList) {
                        // Only pooled bitmaps are drawn on; a spare frame goes through the loop
                        // untouched.
                        if (bool2) {
                          int j = localCanvas.save();
                          try {
                            // Each root is mapped from its screen bounds under its own save and
                            // restore, so one root's transform does not carry into the next.
                            localScreenRecorder.applyTransform(ViewUtils.getBounds(localView6), localViewRegion.rotation, localCanvas);
                            localView6.draw(localCanvas);
                          } finally {
                            localCanvas.restoreToCount(j);
                          }
                          if (AppSettings.getInstance().maskPerView) {
                            // In per-view mode the masks for just this root are painted right
                            // after it is drawn. false is passed because the bitmap is unlocked
                            // below.
                            localScreenRecorder.collectViewBounds(localList, localView6);
                            localViewRegion.setRects(localScreenRecorder.viewBounds);

                            localScreenRecorder.drawMasks(localViewRegion, false);
                          }
                        }
                      }
                    }
                    catch (Exception localException) {
                      if (localViewRegion.bitmap != null) {
                        // On failure the bitmap goes back to the pool and the frame is not queued.
                        localScreenRecorder.canvasPool.release(localViewRegion.bitmap);
                      }

                      ErrorReporter.report(localException, Strings.decode(""), true);

                      bool4 = false;
                    }
                    finally
                    {
                      localViewRegion.bitmap.unlock();
                    }

                    if (bool4) {
                      localScreenRecorder.queueFrame(localViewRegion, localList);
                    }
                    localScreenRecorder.renderTimer.stop();
                  }
                  return;
                }
              }
              return;
            }
          }
          // Disabled path: a bare pooled frame is queued with no view list; a null from
          // createFrame is ignored by queueFrame.
          localScreenRecorder.queueFrame(localScreenRecorder.createFrame(), null);
        }
      } }
, 1000 / this.fps);

    this.poller.start();
  }

  /**
   * Relies on start having set outputPath.
   */
  final void deleteOutput() {
    Logger.logWithLevel(2, Strings.decode(""));
    FileStore.delete(new File(this.outputPath));
  }

  final ViewRegion createFrame() {
    ViewRegion localViewRegion = new ViewRegion();

    localViewRegion.timestamp = DeviceInfo.now();

    localViewRegion.rotation = DeviceInfo.getInstance().getRotation(false);

    localViewRegion.bitmap = this.canvasPool.acquire();
    // Returns null when the pool has no bitmap to give.
    return localViewRegion.bitmap == null ? null : localViewRegion;
  }

  final void drainPendingFrames() {
    ViewRegion localViewRegion;
    while (true) {
      // Takes one frame at a time under the lock and encodes it outside the lock, so the poller
      // can keep queueing meanwhile.
      synchronized (this.pendingFrames) {
        if (this.pendingFrames.isEmpty())
          break;
        localViewRegion = (ViewRegion)this.pendingFrames.remove(0);
      }
      writeFrame(localViewRegion);
    }
  }

  final void logUsage()
  {
    try {
      long l = DeviceInfo.now();
      // Logs at most once every 2000 ms; exceptions are swallowed so usage logging cannot stop the
      // worker loop.
      if (l - this.lastLogTime > 2000L) {
        Logger.logFormatted(1, Strings.decode(""), Float.valueOf(DeviceInfo.getCpuUsage()));
        this.lastLogTime = l;
      }
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * Returns the spare frame, or null if there is none, and clears it so it is used only once.
   */
  final VideoFrame takeSpareFrame()
  {
    synchronized (this.frameLock) {
      VideoFrame localBitmap = this.spareFrame;
      this.spareFrame = null;
      return localBitmap;
    }
  }

  /**
   * Called by start, by stop and at the end of the worker. It cancels the poller but keeps the
   * reference, and drops the spare frame after closing the pool.
   */
  public final void reset()
  {
    this.recording = false;
    this.lastFrameTime = 0L;
    this.frameCount = 0;
    this.cancelled = true;

    if (this.poller != null) {
      this.poller.cancel();
    }
    this.renderTimer.reset();
    this.captureTimer.reset();
    this.encodeTimer.reset(); this.writeTimer.reset();

    if (this.canvasPool != null) {
      this.canvasPool.close();

      takeSpareFrame();
    }
  }
}
