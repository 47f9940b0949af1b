/*
 * Shows the world choices as sprites 500 apart on a scrolling strip 1800 wide, and starts loading
 * a world when its sprite is tapped. The constructor builds the shared background layer, hidden
 * corner borders, the world sprites, a hidden loading label and three invisible corner hit boxes.
 * It then calls showPage, which sets the scroll bounds and installs this scene's gesture listener
 * on the main scene. Flings and released drags snap the scroll to 400, 900 or 1400. A tap dims the
 * screen, shows the label, pauses updates and loads the category after a timer.
 */
package com.ellevel.lazysnakes.scene;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.game.core.levels.Category;
import com.game.framework.core.GameState;
import com.game.framework.core.SceneLayers;
import com.engine.gl.input.TouchEvent;
import com.engine.gl.layout.Alignment;
import com.engine.gl.scene.Container;
import com.engine.gl.scene.Container.SceneListener;
import com.engine.gl.scene.Container.SpriteListener;
import com.engine.gl.scene.Container.Touchable;
import com.engine.gl.shape.Rectangle;
import com.engine.gl.sprite.Camera;
import com.engine.gl.stage.Stage;
import com.engine.gl.stage.Stage.FollowAction;
import com.engine.gl.text.Text;
import com.engine.gl.timer.TimerCallback;
import com.engine.gl.timer.TimerHandler;
import com.engine.gl.ui.Button;
import com.ellevel.lazysnakeswt.R;

import java.util.ArrayList;

public class WorldSelectScene extends OverlayScene implements
        SceneListener, SpriteListener {

    private final Rectangle background;
    private final Rectangle button1;
    private final Rectangle button2;
    private final Rectangle button3;

    private final Text loadingLabel;
    /**
     * Stored so the label can be centred on the current scroll x when it is shown.
     */
    private final float loadingHalfWidth;
    private final ArrayList<Category> worlds;

    private boolean paused = false;
    private int selectedIndex = 0;

    private Stage borders;

    /**
     * Used both as the width of the background rectangle and as the right scroll bound in
     * showPage.
     */
    private static float scrollWidth = 1800f;

    private float touchStartX = 0;
    private long touchStartTime = 0;

    /**
     * The sprite under the last down. A fling clears it, which cancels a tap that is still
     * pending.
     */
    private Button pressedButton;

    private final GestureDetector.SimpleOnGestureListener gestureListener = new
            GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Stops any running fling on contact. Returning true lets the detector keep
                    // tracking the gesture.
                    GameState.sceneManager
                            .stopScrolling();
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning false leaves a tap unhandled, so onSceneTouch snaps the scroll.
                    return false;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2,
                                       float velocityX, float velocityY) {
                    float targetPos = 900;
                    float speedX;
                    float scroll = GameState.sceneManager.getScrollX();
                    // A positive x velocity moves back by one stop and a negative one moves
                    // forward, with 900 as the middle stop. For example, scroll 1000 with positive
                    // velocity goes to 900, and scroll 500 with negative velocity also goes to
                    // 900.
                    if (velocityX > 0) {
                        speedX = -800;
                        if (scroll < 900) {
                            targetPos = 400;
                        }
                    } else {
                        speedX = 800;
                        if (scroll > 900) {
                            targetPos = 1400;
                        }
                    }
                    pressedButton = null;
                    GameState.sceneManager.fling(speedX, 0, targetPos, GameState.viewportHeight / 2);
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                        float distanceX, float distanceY) {
                    GameState.sceneManager.stopScrolling();
                    // The content follows the finger by the distance the detector reports, after
                    // any running fling is stopped.
                    GameState.sceneManager.scrollBy(distanceX, distanceY);
                    return true;
                }

            };

    public WorldSelectScene(ArrayList<Category> worldData) {
        worlds = worldData;
        setSpriteListener(this);
        setSceneListener(this);
        SceneLayers.initLayerTwo();
        addChild(SceneLayers.layerTwo);
        buildBorders();
        float sizeX = GameState.textures.world1Region.getWidth()
                * GameState.scale;
        float sizeY = GameState.textures.world1Region.getHeight()
                * GameState.scale;
        // Transparent at first. A tap raises its alpha to 0.5 so it dims the strip while a world
        // loads.
        background = new Rectangle(0, 0, scrollWidth, GameState.viewportHeight);
        background.setColor(0, 0, 0, 0);
        addChild(background);
        Camera sprite = new Camera((GameState.designWidth - sizeX) / 2,
                (GameState.viewportHeight - sizeY) / 2, sizeX, sizeY,
                GameState.textures.world1Region);
        // The first sprite gets world 0. The second and third sprites both get world 1, and the
        // third is not made touchable.
        sprite.setData(worldData.get(0));
        addChild(sprite);
        addTouchable(sprite);
        // The sprites are 500 apart, the same step that showPage uses for its scroll targets.
        Camera sprite2 = new Camera((GameState.designWidth - sizeX) / 2 + 500,
                (GameState.viewportHeight - sizeY) / 2, sizeX, sizeY,
                GameState.textures.mayanLocationButton);
        sprite2.setData(worldData.get(1));
        addChild(sprite2);
        addTouchable(sprite2);
        Camera sprite3 = new Camera((GameState.designWidth - sizeX) / 2 + 1000,
                (GameState.viewportHeight - sizeY) / 2, sizeX, sizeY,
                GameState.textures.nextLocationButton);
        sprite3.setData(worldData.get(1));
        addChild(sprite3);
        String loading = GameState.mainScene
                .getString(R.string.loading);
        loadingLabel = new Text(0, 0, GameState.textures.font48,
                loading, Alignment.CENTER);
        loadingHalfWidth = loadingLabel.getWidth() / 2;
        // Alpha 0 hides the label until a tap turns it white.
        loadingLabel.setColor(0, 0, 0, 0);
        addChild(loadingLabel);
        // Three transparent 50×50 touchable boxes, labelled 1 to 3, sit in the bottom-left,
        // top-right and top-left corners.
        button1 = new Rectangle(0, 0, 50, 50);
        button1.setColor(0, 0, 0, 0);
        button1.setLabel("1");
        addChild(button1);
        addTouchable(button1);
        button2 = new Rectangle(GameState.designWidth - 50, GameState.viewportHeight - 50, 50, 50);
        button2.setColor(0, 0, 0, 0);
        button2.setLabel("2");
        addChild(button2);
        addTouchable(button2);
        button3 = new Rectangle(0, GameState.viewportHeight - 50, 50, 50);
        button3.setColor(0, 0, 0, 0);
        button3.setLabel("3");
        addChild(button3);
        addTouchable(button3);
        showPage(0);
    }

    /**
     * Scroll target is index × 500 + 400, so indexes 0, 1 and 2 give 400, 900 and 1400. The method
     * also undoes what a tap did: it clears the dimming and the label, unpauses the scene, and
     * installs the gesture listener again.
     */
    public void showPage(int index) {

        GameState.sceneManager.setBounds(0, scrollWidth, 0,
                GameState.viewportHeight);
        GameState.sceneManager.setFriction(1);
        int targetX = index * 500 + 400;
        GameState.sceneManager.scrollToPage(targetX, GameState.viewportHeight
                / 2);
        background.setColor(0, 0, 0, 0);
        loadingLabel.setColor(0, 0, 0, 0);
        paused = false;
        GameState.mainScene.setGestureListener(gestureListener);
    }

    @Override
    public void update(float dt) {
        // The base container update runs even while the scene is paused. Only the layer and border
        // ticks below are skipped.
        super.update(dt);
        if (paused)
            return;
        float elapsedTime = GameState.sceneManager.getElapsedTime();
        SceneLayers.layerTwo.update(elapsedTime);
        borders.update(elapsedTime);
    }

    @Override
    public boolean onSceneTouch(Container scene, TouchEvent event) {
        // Only events the detector leaves unhandled, such as the up after a slow drag, reach this
        // snapping code.
        if (!GameState.mainScene.gestureDetector.onTouchEvent(event
                .getMotionEvent())) {
            if (event.isUp()) {
                float speedX = 800;
                float targetPos = 1000;
                float scroll = GameState.sceneManager.getScrollX();
                // Below 600 the scroll snaps to 400, below 1100 to 900, and otherwise to 1400. The
                // speed is negative only for the first target. For example, scroll 1000 goes to
                // 900 at speed +800.
                if (scroll < 600) {
                    targetPos = 400;
                    speedX = -800;
                } else if (scroll < 1100) {
                    speedX = 800;
                    targetPos = 900;
                } else {
                    speedX = 800;
                    targetPos = 1400;
                }
                GameState.sceneManager.fling(speedX, 0, targetPos,
                        GameState.viewportHeight / 2);
            }
        }
        return true;
    }

    @Override
    public boolean onSpriteTouch(TouchEvent event, Touchable sprite, float x,
                                 float y) {
        // A down records the sprite and the current scroll and time. An up is handled only while a
        // down is still pending.
        if (event.isDown()) {
            pressedButton = (Button) sprite;
            touchStartX = GameState.sceneManager.getScrollX();
            touchStartTime = System.currentTimeMillis();
        } else if (event.isUp() && pressedButton != null) {
            try {
                Camera button = (Camera) sprite;
                // only a short press on the same sprite without scrolling counts as a tap
                if (button != pressedButton) {
                    pressedButton = null;
                    return false;
                }
                pressedButton = null;
                // A tap means the scroll moved no more than 50 and the press lasted no more than
                // 200 ms.
                if (Math.abs(GameState.sceneManager
                        .getScrollX()
                        - touchStartX)
                        > 50)
                    return false;
                if (System.currentTimeMillis() - touchStartTime > 200)
                    return false;
                GameState.textures.playSound(45);
                Object data = button.getData();
                // For these two data strings the tap is consumed without loading anything.
                if (data.equals("OoutbackOpenfeint")) {
                    return true;
                } else if (data.equals("MayanOpenfeint")) {
                    return true;
                }
                // Pausing stops the layer and border ticks while the level loads.
                paused = true;
                background.setColor(0, 0, 0, 0.5f);
                // Subtracting half the label's width centres it on the current scroll x, 10 units
                // from the bottom.
                loadingLabel.setPosition(GameState.sceneManager.getScrollX() - loadingHalfWidth, 10);
                loadingLabel.setColor(1, 1, 1, 1);
                final Category category = (Category) button
                        .getData();
                // Runs the load after the timer delay. Frames drawn in the meantime show the
                // dimmed screen and the loading label. The callback removes its own timer before
                // calling loadLevel, so the load is triggered only once.
                addTimer(new TimerHandler(0.4f, false, new TimerCallback() {
                    @Override
                    public void onTimer(TimerHandler timer) {
                        removeTimer(timer);
                        GameState.mainScene.loadLevel(category);
                    }
                }));
                return true;
            } catch (Exception e) {

            }
        }
        return false;
    }

    /**
     * Wraps three corner sprites (bottom-left, top-left and top-right) in FollowActions on one
     * hidden Stage. The Stage is added as a widget, and update ticks it.
     */
    private void buildBorders() {
        borders = new Stage(0, 0, 0);
        float sizeX = GameState.textures.worldCornerBottomLeft.getWidth()
                * GameState.scale;
        float sizeY = GameState.textures.worldCornerBottomLeft.getWidth()
                * GameState.scale;
        Camera sprite = new Camera(0, 0, sizeX, sizeY,
                GameState.textures.worldCornerBottomLeft);
        FollowAction follow = new FollowAction(1, sprite, true);
        borders.addAction(follow);

        sizeX = GameState.textures.worldCornerTopLeft.getWidth() * GameState.scale;
        sizeY = GameState.textures.worldCornerTopLeft.getWidth() * GameState.scale;
        sprite = new Camera(0, GameState.viewportHeight - sizeY, sizeX, sizeY,
                GameState.textures.worldCornerTopLeft);
        follow = new FollowAction(1, sprite, true);
        borders.addAction(follow);

        sizeX = GameState.textures.worldCornerTopRight.getWidth() * GameState.scale;
        sizeY = GameState.textures.worldCornerTopRight.getWidth() * GameState.scale;
        sprite = new Camera(GameState.designWidth - sizeX,
                GameState.viewportHeight - sizeY, sizeX, sizeY,
                GameState.textures.worldCornerTopRight);
        follow = new FollowAction(1, sprite, true);
        borders.addAction(follow);

        borders.setVisible(false);
        addWidget(borders);
    }

}
