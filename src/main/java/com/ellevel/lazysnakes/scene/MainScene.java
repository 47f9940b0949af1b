/*
 * Main game activity that sets up the engine, loads assets in stages, switches between the menu,
 * world-select and level scenes, and manages banner and interstitial ads. onLoadEngine picks a
 * language index, derives screen metrics and builds the engine, and onLoadResources loads fonts
 * and the loading image. onLoadScene then returns a loading scene and does the heavy loading in a
 * one-shot timer, which ends by setting sceneReady. Scene changes and back navigation run on the
 * engine's update thread and are tracked in sceneState, while ad and dialog work is posted to the
 * UI thread. Shared values such as the engine, texture loader and screen sizes live in static
 * GameState fields.
 */
package com.ellevel.lazysnakes.scene;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.game.framework.core.AssetLoader;
import com.game.framework.core.GameState;
import com.game.framework.core.UpdateChecker;
import com.game.framework.core.UpdateInfo;
import com.game.framework.core.UpdateListener;
import com.gamekit.core.engine.Engine;
import com.gamekit.core.entity.SpriteEntity;
import com.a.a.errors.MultiTouchUnsupportedException;
import com.gamekit.core.handler.UpdateHandler;
import com.game.core.levels.Category;
import com.game.core.levels.LevelCatalog;
import com.game.core.levels.LevelLoader;
import com.a.a.multitouch.MultiTouchHandler;
import com.a.a.multitouch.MultiTouchSupport;
import com.gamekit.core.options.EngineOptions;
import com.gamekit.core.options.ScreenPolicy;
import com.gamekit.core.resolution.ScreenSize;
import com.engine.gl.scene.Container;
import com.engine.gl.text.Text;
import com.engine.gl.timer.TimerCallback;
import com.engine.gl.timer.TimerHandler;
import com.gamekit.core.util.ErrorLogger;
import com.engine.gl.layout.Alignment;
import com.google.ads.Ad;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.ellevel.lazysnakeswt.R;
import com.startapp.android.publish.StartAppAd;

import java.util.HashMap;

import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.xml.sax.SAXException;

public class MainScene extends LayoutGameActivity implements UpdateListener, UpdateHandler {
	
	/**
	 * Created by createBannerAd on the UI thread; stays null until showBanner has run.
	 */
	private AdView bannerAd = null;
	
	public LevelCatalog levelSet;
	public GestureDetector gestureDetector;

	private String deviceId;
	private String deviceKey;
	private String language;
	
	// Scene management
	private Container scene;
	/**
	 * Written by loadLevel on the caller's thread and copied into currentLevel on the update
	 * thread.
	 */
	private Category pendingLevel;
	/**
	 * The level whose textures are loaded; navigateBack uses its index to pick the world page and
	 * to unload it.
	 */
	private Category currentLevel = null;

	/**
	 * Built in the loading timer, before sceneReady is set, and entered as a child of menuScene on
	 * back presses.
	 */
	private DialogScene quitDialog;
	private AboutScene menuScene = null;
	private WorldSelectScene worldScene = null;
	private LevelSelectScene levelScene = null;
	
	/**
	 * Navigation state: 1 while loading, 2 main menu, 3 world select, 4 inside a level;
	 * navigateBack maps each value to a target scene.
	 */
	private int sceneState = 1;
	
	public boolean timedMode = true;
	/**
	 * Each ad object stays null if its constructor throws, and later calls on it sit inside try
	 * blocks.
	 */
	private StartAppAd startAppAd = null;
	private InterstitialAd interstitialAd = null;

    /**
     * Set only at the end of the first-scene timer; until then menuScene and quitDialog are null
     * and back presses are ignored.
     */
    private boolean sceneReady = false;
 
    /**
     * Counts interstitial impressions, so each shown ad is reported with its ordinal.
     */
    private int interstitialCount = 0;
	/**
	 * 1 selects the InterstitialAd path and 2 the StartAppAd path in showInterstitial;
	 * onUpdateInfo can change it.
	 */
	private int interstitialProvider = 1;
	/**
	 * Set by showInterstitial and read by countInterstitialShown to tag the event as an exit ad.
	 */
	private boolean exiting = false;

    /* Forwards calls from the enclosed SimpleOnGestureListener
     * to any SimpleOnGestureListener set at runtime.
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = null;

    /**
     * Passing null stops forwarding, so every gesture callback then returns false.
     */
    public void setGestureListener(final GestureDetector.SimpleOnGestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    /* Those are the 'proxy' methods. When the on[Gesture] events are detected
     * in gestureDetector, they are passed on to the current gestureListener.
     */
    private final GestureDetector.SimpleOnGestureListener gestureForwarder =
            new GestureDetector.SimpleOnGestureListener() {

            // Each proxy reads gestureListener at call time, so a listener swapped on another
            // thread takes effect on the next gesture.
            @Override
            public boolean onDown(final MotionEvent e) {
                // An exception thrown by the forwarded listener is swallowed and the gesture is
                // reported as not handled.
                try {
                    if (gestureListener != null) {
                        return gestureListener.onDown(e);
                    }
                } catch (Exception x) {
                    // Only catching here if a problem occurs trying to forward.
                }
                return false;
            }

            @Override
            public boolean onSingleTapUp(final MotionEvent e) {
                // Same pattern as onDown: forward when a listener is set, otherwise return false.
                try {
                    if (gestureListener != null) {
                        return gestureListener.onSingleTapUp(e);
                    }
                } catch (Exception x) {
                    // Only catching here if a problem occurs trying to forward.
                }
                return false;
            }

            
            @Override
            public boolean onFling(final MotionEvent e1, final MotionEvent e2,
                                   final float velocityX, final float velocityY) {
                // The two events and the velocities are passed on unchanged.
                try {
                    if (gestureListener != null) {
                        return gestureListener.onFling(e1, e2, velocityX, velocityY);
                    }
                } catch (Exception x) {
                    // Only catching here if a problem occurs trying to forward.
                }
                return false;
            }

            @Override
            public boolean onScroll(final MotionEvent e1, final MotionEvent e2,
                                    final float distanceX, final float distanceY) {
                // The scroll distances are passed on unchanged.
                try {
                    if (gestureListener != null) {
                        return gestureListener.onScroll(e1, e2, distanceX, distanceY);
                    }
                } catch (Exception x) {
                    // Only catching here if a problem occurs trying to forward.
                }
                return false;
            }
    };

	@Override
	protected int getLayoutID() {
		// Layout resource that holds the render surface and the relativeLayout used for the
		// banner.
		return R.layout.main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		// The view in the layout that the engine renders into.
		return R.id.mainlayout;
	}

	@Override
	public Engine onLoadEngine() {
		
		// A two-letter language code from the current locale; it is also sent as an analytics
		// parameter in onStart.
		language = getResources().getConfiguration().locale.getLanguage();
		
		// Adjust language
		if(language.compareToIgnoreCase("fr") == 0) {
			// French
			GameState.languageIndex = 2;
		} else {
			// compareToIgnoreCase returning 0 is a case-insensitive equality test; any code not
			// matched falls through to index 0.
			if(language.compareToIgnoreCase("de") == 0) {
				// German
				GameState.languageIndex = 1;
			} else {
				if(language.compareToIgnoreCase("iw") == 0) {
					// Hebrew
					GameState.languageIndex = 3;
				} else {
					// English(US)
					GameState.languageIndex = 0;
				}
			}
		}
			

		// Published before any other setup so that static code and dialogs can reach this
		// activity.
		GameState.mainScene = this;
		
   	    // Computed once here and only logged; computeDeviceId also fills deviceKey.
   	    deviceId = computeDeviceId();
   	    GameState.logInfo("mDeviceId = " + deviceId);

		// Configure screen metrics
		computeScreenMetrics();
		
		// Camera size e.g. showing a portion of world
		GameState.sceneManager = new com.engine.gl.render.Renderer(0, 0, GameState.designWidth, GameState.viewportHeight, 5000, 5000, 1.0f); 

		// Keeps the camera within x 0..designWidth and y 0..viewportHeight, the same area the
		// constructor gives.
		GameState.sceneManager.setBounds(0, GameState.designWidth, 0, GameState.viewportHeight);
		GameState.sceneManager.setBoundsEnabled(true);
		
		// Landscape, with a resolution of designWidth by viewportHeight, so the drawing space
		// scales with the device's aspect ratio.
		final EngineOptions engineOptions = new EngineOptions(
				true, 
				EngineOptions.ScreenOrientation.LANDSCAPE, 
				new ScreenSize(GameState.designWidth, GameState.viewportHeight), GameState.sceneManager);
		
		engineOptions.setNeedsSound(true);
		engineOptions.setNeedsMusic(true);

		// ScreenPolicy.NONE is passed, not one of the fitting policies.
		engineOptions.setScreenPolicy(ScreenPolicy.NONE); 
		// Touch events are handled on the engine's update thread, the same thread that
		// handleBackKey and loadLevel post scene changes to.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);		
		engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();
		// Stored in GameState so that scenes and the asset loader share one engine.
		GameState.host = new Engine(engineOptions);

		try {
			// The multi-touch controller is installed only when both the API level and the
			// hardware feature allow it; otherwise the default touch handling stays and a toast
			// explains it.
			if(MultiTouchSupport.supportsMultiTouch(this)) {
				GameState.host.setTouchController(new MultiTouchHandler());
			} else {
				Toast.makeText(this, "Sorry your device does NOT support MultiTouch!\n\n(No PinchZoom is possible!)", Toast.LENGTH_LONG).show();
			}
		} catch(MultiTouchUnsupportedException e) {
			Toast.makeText(this, "Sorry your Android Version does NOT support MultiTouch!\n\n(No PinchZoom is possible!)", Toast.LENGTH_LONG).show();
		}

		
		// A failure to create the StartApp ad is ignored and startAppAd stays null.
		try {
			startAppAd = new StartAppAd(this);
		} catch(Exception e) {
		}

		try {

			// The ad is built, given a listener and loaded once here so an ad can be ready when
			// showInterstitial runs.
			interstitialAd = new InterstitialAd(this, "ca-app-pub-0000000000000000/0000000000");
			interstitialAd.setAdListener(new com.google.ads.AdListener() {

					@Override
						public void onDismissScreen(Ad arg0) {
						// After each dismissal a new request is loaded, so the next isReady check
						// can succeed.
						AdRequest interstitialRequest = new AdRequest();
						interstitialAd.loadAd(interstitialRequest);
					}
					@Override
						public void onFailedToReceiveAd(Ad arg0, com.google.ads.AdRequest.ErrorCode arg1) {
					}
		
					@Override
						public void onLeaveApplication(Ad arg0) {
					}
		
					@Override
						public void onPresentScreen(Ad arg0) {
						// Counts the impression and reports it through countInterstitialShown.
						countInterstitialShown();
					}
		
					@Override
						public void onReceiveAd(Ad arg0) {
					}
					
				});
			AdRequest interstitialRequest = new AdRequest();
			interstitialAd.loadAd(interstitialRequest);
			
		} catch(Exception e) {
		}

		// Called here just before the engine is returned; its body is empty.
		onEngineReady();

		return GameState.host;
	}

	private void onEngineReady()
	{
	}
	
	private void computeScreenMetrics() {

		// Reads the physical display to fill the static GameState size fields that the camera and
		// assets use.
		DisplayMetrics dMetrics = getResources().getDisplayMetrics();

		GameState.density = dMetrics.density;
		
		GameState.screenWidth = dMetrics.widthPixels;
		GameState.screenHeight = dMetrics.heightPixels;
		// Height over width; for example an 800 x 480 screen gives 0.6.
		GameState.aspectRatio = (float)GameState.screenHeight / (float)GameState.screenWidth;
		
		// Screens 480 pixels wide or narrower use the D2 assets at scale 2; wider screens keep
		// GameState's own scale value.
		if(dMetrics.widthPixels <= 480) {
			GameState.useD2Assets = true;
			GameState.scale = 2.0f;
		}

		// Determine camera height
		GameState.viewportHeight = GameState.designWidth * GameState.aspectRatio;

		// First row of the 600-high background art that the viewport shows
		GameState.halfExtraHeight = (GameState.viewportHeight - GameState.designHeight) / 2.0f;
		// Example: viewportHeight 480 and designHeight 400 give halfExtraHeight 40, cropTop 20 and
		// cropTopPx 10 at scale 2.
		GameState.cropTop = 60.0f - GameState.halfExtraHeight;
		GameState.cropTopPx = Math.round(GameState.cropTop / GameState.scale);
		
		// E.g. designWidth 800 and ratio 0.6 give viewportHeight 480; at scale 2 viewportHeightPx is
		// 240.
		GameState.viewportHeightPx = Math.round(GameState.viewportHeight / GameState.scale);
		// Same division by scale as viewportHeightPx; designWidth 800 at scale 2 gives 400.
		GameState.designWidthPx = Math.round(GameState.designWidth / GameState.scale);

	}

	public void showBanner() {

		   // The banner adds a view to the layout, so it is posted to the UI thread as the Android
		   // view rules require; any exception is dropped.
		   this.runOnUiThread(new Runnable() { public void run() { try {
		           createBannerAd();
		           bannerAd.refreshDrawableState();          
		   } catch(Exception e) { } } });

	}
	
	private void createBannerAd() {

		try {
			// A new AdView is created on each call; the field then refers to the newest one.
			bannerAd = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			RelativeLayout rl = findViewById(R.id.relativeLayout);
		    RelativeLayout.LayoutParams adViewLayout = 
		    		new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		    // Pinned to the bottom of the relative layout and centred horizontally, with its
		    // natural size.
		    adViewLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		    adViewLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		    rl.addView(bannerAd, adViewLayout);
		    bannerAd.setVisibility(View.VISIBLE);
		    AdRequest bannerRequest = new AdRequest();
		    bannerAd.loadAd(bannerRequest);			
		} catch(Exception e) {        		
        }
	}
	
	public void destroyBanner() {

		// The null check runs on the caller's thread, before the removal is posted to the UI
		// thread.
		if(bannerAd != null) {
			this.runOnUiThread(new Runnable() { 
				public void run() { 
					try {
						// Loading is stopped before the view is removed and destroyed.
						bannerAd.stopLoading();
						RelativeLayout rl = findViewById(R.id.relativeLayout);
						rl.removeView(bannerAd);
						bannerAd.destroy();
					} catch(Exception e) { } 
				} 
			});
		}
	}
	
	@Override
	public void onLoadResources() {

 		// A new AssetLoader replaces any previous one; it holds every texture, font and sound used
 		// later.
 		GameState.textures = new AssetLoader();

		// Fonts load before the loading scene is built, since createLoadingScene uses font48 and
		// openingImage.
		GameState.textures.loadFonts(mEngine, this);
		
		// Load the "loading" image resource
		GameState.textures.loadOpeningScreen(mEngine, this);

	}

	@Override
	public Container onLoadScene() {

		// Registers this activity for per-frame onUpdate calls, whose body is empty.
		mEngine.registerUpdateHandler(this);
			
		// Show "loading" image as scene that is first displayed during initialization
		createLoadingScene();
		// The banner is shown together with the loading scene.
		showBanner();
				
		// The loading scene is returned at once, and the heavy loading runs in this 0.1 second
		// timer afterwards.
		scene.addTimer(new TimerHandler(0.1f, false, new TimerCallback() {
		@Override
			public void onTimer(TimerHandler pTimerHandler) {

				// The timer removes itself first, so the loading work runs once.
				scene.removeTimer(pTimerHandler);

				// The menu, quit dialog and location assets must load before AboutScene and the
				// quit dialog are built.
				GameState.textures.loadMenu(mEngine, MainScene.this);
				GameState.textures.loadQuitDialog(mEngine, MainScene.this);

				GameState.textures.loadLocations(mEngine, MainScene.this);
				
				// Level data must be parsed here because startGame reads levelSet.categories.
				loadLevelData();

				// Main menu scene
				menuScene = new AboutScene();
				// The main menu replaces the loading scene.
				mEngine.setScene(menuScene);
				
				// quitDialog is created before sceneReady so the back key always has a quit dialog.
				sceneState = 2;
				
				// The quit dialog's listener refers to menuScene, which is already set above.
				createQuitDialog();

				runOnUiThread(new Runnable() {
						public void run() {
							try {
								// The update check is started from the UI thread; when it finishes
								// it calls back into onUpdateInfo.
								new UpdateChecker("LazySnakesWT", MainScene.this).execute(new String[1]);
							} catch(Exception e) {        		
							}
						}
					});
	
				// Loads the placeholder asset last, after the update check has been started.
				loadResources();

				// Set last: navigateBack needs menuScene and quitDialog.
				sceneReady = true;
				}
				
			}
			));

		return scene;
	}

	private void createLoadingScene() {
		
		// The loading scene covers the whole camera area of designWidth by viewportHeight.
		float w = GameState.designWidth;
		float h = GameState.viewportHeight;

		scene = new Container();
		
		com.engine.gl.sprite.Camera worldCamera = new com.engine.gl.sprite.Camera(0, 0, w, h, GameState.textures.openingImage);

		SpriteEntity wsp = new SpriteEntity(worldCamera);
		scene.addChild(wsp);

		String s = getString(R.string.loading);		
		Text txt = new Text(0, 0, GameState.textures.font48, s, Alignment.CENTER);
		// Centres the text horizontally; it is then moved 20 units right and placed 70 units below
		// mid-height.
		float t = (GameState.designWidth - txt.getWidth()) / 2.0f;
		txt.setPosition(t + 20.0f, h / 2.0f + 70.0f);
		scene.addChild(txt);
		
	}

	private void loadResources() {

		// Called only from the loading timer.
		GameState.textures.loadPlaceholder(mEngine, this);

	}

	@Override
	public void onLoadComplete() {

		// Created here, after loading, and bound to the forwarding listener so scenes can change
		// the target with setGestureListener.
		this.gestureDetector = new GestureDetector(this, gestureForwarder);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always reported as handled, so the platform default of finishing the
		// activity never runs; other keys go to the superclass.
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only the first down event acts, so holding the key does not step back several
			// scenes.
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				handleBackKey(true);
			}
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	public void handleBackKey(final boolean force)
	{
		// Posted to the update thread so scene changes do not race with the engine's frame
		// updates.
		runOnUpdateThread(new Runnable() {
				public void run() {
					navigateBack(force);
				}
			});
	}
	
	@Override
	public void onUpdate(final float deltaTime) {
	}
	
	private void exitApp() {

		// Runs finalizers and ends the process after the activity is destroyed; any exception is
		// logged.
		try
		{
    		System.runFinalization();
    		System.exit(0);
		} catch(Exception e) {
			ErrorLogger.log(e);
		}		
	}
	
	@Override
	public void onPauseGame() {
		GameState.logInfo("*** onPauseGame() - start");
		// Only logs; the game is not paused here.
		if (isFinishing()) {
			GameState.logInfo("*** Finishing!!! ***");
		} else {
			GameState.logInfo("*** onPauseGame() - end");
		}
	}

	@Override
	public void onResumeGame() {
		GameState.logInfo("*** onResumeGame()");
		// resumeAds has an empty body; the StartApp resume call is posted to the UI thread.
		resumeAds();
		runOnUiThread(new Runnable() { 
				public void run() { 
					try {
						if(startAppAd != null) {
							startAppAd.onResume();
						}
					} catch(Exception e) {} 
				} 
			});
	}
	
	public void resumeAds() {
	}
	
	@Override
	public void onReset() {
		GameState.logInfo("*** reset() ***");
	}

	@Override
	protected void onStart() {
		GameState.logInfo("*** onStart() - start");
		super.onStart();
        try {
        	// The Flurry calls are wrapped so that any failure in them is ignored; onStop pairs
        	// with this block.
        	com.flurry.android.FlurryAgent.a(MainScene.this, "YOUR_FLURRY_API_KEY");
        	com.flurry.android.FlurryAgent.a(MainScene.this);
			HashMap<String, String> flurryParams = new HashMap<String, String>();
			flurryParams.put("Language", language);
        	com.flurry.android.FlurryAgent.a("Language", flurryParams);
        } catch(final Exception e) { }
		GameState.logInfo("*** onStart() - end");
	}

	@Override
	protected void onStop() {
		GameState.logInfo("*** onStop() - start");
		super.onStop();
        try {
    		com.flurry.android.FlurryAgent.b(MainScene.this);
        } catch(final Exception e) { }
		GameState.logInfo("*** onStop() - end");
	}
	
	public void cleanBeforeFinish() {
		GameState.logInfo("*** cleanBeforeFinish() - start");
		GameState.logInfo("*** cleanBeforeFinish() - end");
		// destroyBanner only posts its work, so the banner may be removed after GameState.reset
		// has run.
		destroyBanner();
		GameState.reset();
	}
	
	@Override
	public void onDestroy() {
		GameState.logInfo("*** onDestroy() - start");
		// exitApp runs after the superclass teardown and ends the process.
		super.onDestroy();
		exitApp();
		GameState.logInfo("*** onDestroy() - end");
	}

	public void navigateBack(final boolean force) {
		
		// Back presses before the loading timer finishes do nothing, because menuScene and
		// quitDialog are still null.
		if(!sceneReady) {
			return;
		}
		
        try {
            final int currentState = this.sceneState;
            switch (currentState) {
                case 1:     
                case 2: 
                	// Each branch clears the gesture listener so the scene being left no longer
                	// gets gestures.
                	setGestureListener(null);
                	// Show the quit dialog unless a child scene is already showing
                	if(!menuScene.hasChildScene()) {
                    	// Calling it twice while the dialog is open does nothing because of the
                    	// hasChildScene check.
                    	menuScene.enter(quitDialog, false, true, true);
                	}
            		return;
                case 3:         
                	setGestureListener(null);
                	// From world select, state 3, the player goes back to the main menu, state 2,
                	// and its camera is reset.
                	sceneState = 2;
                	mEngine.setScene(menuScene);
                	menuScene.resetCamera();
                    return;
                case 4:         
                	setGestureListener(null);
                	// From a level, state 4, the world page that holds the level is shown, the
                	// level scene is refreshed and dropped, its textures are unloaded and an
                	// interstitial is offered.
                	sceneState = 3;
                	mEngine.setScene(worldScene);
                	
                	worldScene.showPage(currentLevel.index);
                	levelScene.refresh();
                	levelScene = null;
                	
                	GameState.textures.unloadLevel(mEngine, this, currentLevel);
                	
                	showInterstitial(false);
                	return;
            }

        } catch (Exception e) {
        	// Any exception, such as a null scene, is logged by message and the current state is
        	// kept.
        	GameState.logError(e.getMessage());
        }
	}
	
    public void startGame() {
    	// The world scene is built once and reused; later calls go back to its first page.
    	if(worldScene == null) {
    		// Worlds
    		worldScene = new WorldSelectScene(levelSet.categories);
    	} else {
    		worldScene.showPage(0);
    	}
    	mEngine.setScene(worldScene);
    	// Sets state 3 so that back returns to the menu.
    	sceneState = 3;
    	
    	try {
        	com.flurry.android.FlurryAgent.a((timedMode) ? "Timed Mode" : "Relaxed Mode");
    	} catch(final Exception e) { }
    }
    
    public void loadLevel(Category l) {
    	// The level is handed over through a field and loaded on the update thread, where texture
    	// loading and scene switching take place.
    	pendingLevel = l;
    	runOnUpdateThread(new Runnable()
			{
				public void run()
				{
			    	sceneState = 4;

			    	// The current scene is cleared in GameState before the level's textures load.
			    	GameState.setScene(null);
	
					currentLevel = pendingLevel;

			    	GameState.textures.loadLevel(mEngine, MainScene.this, currentLevel);
			    	
			    	levelScene = new LevelSelectScene(currentLevel);
			    	mEngine.setScene(levelScene);
			    	
					sceneState = 4;
				}
			});
    }
    
	private void loadLevelData() {
		try {
			// On a parse error the stack trace is printed and levelSet keeps its previous value.
			levelSet = LevelLoader.loadLevels(this);
		} catch (SAXException e) {
			e.printStackTrace();
		}
	}
    
    private void showInterstitial(final boolean exitFlag) {
    	// Stored in the field as well, so the impression callback can tell exit ads apart from
    	// normal ones.
    	exiting = exitFlag;
    	this.runOnUiThread(new Runnable() { 
    			public void run() { 
    				try {
    					switch(interstitialProvider) {
						case 1:
							// An AdMob ad is shown only if one has loaded; otherwise nothing is
							// shown and nothing is counted.
							if(interstitialAd.isReady()) {
            					interstitialAd.show();
							}
							break;
    					case 2:
    						// With exitFlag the StartApp back-press handling is used; otherwise
    						// showAd returning true leads to loading the next ad and counting this
    						// one.
    						if(exitFlag) {
    						    startAppAd.onBackPressed();
    						} else {
    							if(startAppAd.showAd()) {
    								startAppAd.loadAd();
    								countInterstitialShown();
        						}
							}
    						break;
						}
    				} catch(final Exception e) {
    					GameState.logError("Interstitial - " + e.getMessage());
    				} 
    			} 
    		});
    }

    private void countInterstitialShown()
    {
		// Example: the third ad shown, not on exit, is reported as "InterAd - 3".
		interstitialCount++;
    	
   		if(exiting) {
   			com.flurry.android.FlurryAgent.a("InterAd - OnExit");
   		} else {
   			com.flurry.android.FlurryAgent.a("InterAd - " + String.valueOf(interstitialCount));
   		}
    	
    }
    
    private void createQuitDialog() {
    	
    	// Choice 1 exits and choice 2 closes the dialog; both play sound 45 first, and other
    	// values only play the sound.
    	quitDialog = new DialogScene(GameState.sceneManager,
			new DialogScene.ChoiceListener() {
 			@Override
 			public void onChoice(final int choiceID) {
				if (choiceID == 1) { // EXIT
    				GameState.textures.playSound(45);
				} else {
    				GameState.textures.playSound(45);
				}
				
				switch(choiceID) {
					case 1:
				    	// The dialog is removed and the banner and GameState cleared before finish
				    	// ends the activity.
				    	menuScene.clearChildScene();
				    	cleanBeforeFinish();
						setResult(RESULT_OK);
				    	finish();
						break;
					case 2:
				    	menuScene.clearChildScene();
						break;
				}
			}
		});
  	
    }
    
    private String computeDeviceId() {
        
		TelephonyManager manager = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
		
		// String concatenation turns a null ID into the text "null"; a fallback string is used
		// only when there is no telephony service.
		String h = "" + (manager != null ? manager.getDeviceId() : "AqWsXzEDC");
		String h2 = "" + (manager != null ? manager.getSimSerialNumber() : "PoIuYlKjHgF");
		String h3 = "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		
		String result = h + h2 + h3;
			
    	// deviceKey keeps the first 15 characters; substring throws if the joined text is shorter.
    	deviceKey = result.substring(0, 15);

    	return result;
    }
    
    @Override
    public void onUpdateInfo(UpdateInfo ld) {

    	// Choose the interstitial provider if the update info names one
    	if(ld.hasInterstitial) {
    		
    		// Provider names other than the two listed leave the current provider unchanged.
    		if(ld.interstitialProvider.equals("admob")) {
        		interstitialProvider = 1;
        	} else if(ld.interstitialProvider.equals("startapp")) {
        		interstitialProvider = 2;
        	}
    		
    	}
    	
    	int vn = getVersionCode();
    	String title;
    	String message;
    	
    	// A server message takes priority; the update prompt is considered only when there is no
    	// message.
    	if(ld.hasMessage) {

        	title = ld.messageTitle;
        	message = ld.messageText;

    		showUpdateDialog(
    				title, 
    				message,
    				ld.messageOkText,
    				ld.messageCancelText,
    				ld.messageLink,
    				2);

    	} else {

    		// Updates
    		if (ld.number > vn) { 

            	title = ld.title;
            	message = ld.message;

            	// Shown only when number exceeds the installed versionCode; a failed lookup
            	// returns Integer.MAX_VALUE, so no update is shown.
            	showUpdateDialog(
        				title, 
        				message,
        				ld.okMessage,
        				ld.cancelMessage,
        				ld.link,
        				1);

        	}
    		
    	}

	}

	/**
	 * Both action values open url in a browser from the positive button; a null url makes that
	 * button just close the dialog.
	 */
	private void showUpdateDialog(final String title, final String message, final String posButton, final String negButton, final String url, final int action) {

    	runOnUiThread(new Runnable() {
    			public void run() {

    				// Whether to add a negative button is decided from whether a label was given.
    				final boolean negFlag = (negButton != null);
    				AlertDialog.Builder builder = new AlertDialog.Builder(MainScene.this);
    				builder.setTitle(title);
    				builder.setMessage(message);
    				builder.setCancelable(true);
    				
    				builder.setPositiveButton(posButton, new DialogInterface.OnClickListener() {
                                public void onClick(
                                    final DialogInterface dialogInterface,
                                    final int i) {
                                    switch (action) {
	                                    case 1:
	                                    	if(url != null) {
			                                    Uri uri = Uri.parse(url);
			                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			                                    GameState.mainScene.startActivity(intent);
		                                    }
                                    		break;
	                                    case 2:
	                                    	if(url != null) {
		    	                                Uri uri = Uri.parse(url);
		    	                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		    	                                GameState.mainScene.startActivity(intent);
	                                    	}
                                    		break;
                                    }
                                }
                            });
                            
                            // The negative button is only shown when a label is given
                            if (negFlag) {

                            	builder.setNegativeButton(negButton, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                    	dialog.cancel();
                                    }
                                });
                            	
                            }

                            AlertDialog dialog = builder.create();
                            // The icon is set on the built dialog, just before it is shown.
                            dialog.setIcon(R.drawable.icon);
                            dialog.show();
                            
    			}
    		});
	
 	}
    
    private int getVersionCode() {
    	PackageManager pm = getPackageManager();
    	int current;
    	try {
    		// The versionCode of this installed package, compared with the update number in
    		// onUpdateInfo.
    		current = pm.getPackageInfo(getPackageName(), 0).versionCode;
    		return current;
    	} catch (Exception e) {
    	}
    	return Integer.MAX_VALUE;
    }
	
}
