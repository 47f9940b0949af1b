/*
 * Shows a category's levels as pages that scroll horizontally, each holding five-by-three level
 * buttons plus bonus slots, and opens a level's video when its button is tapped. The constructor
 * builds the shared background layer, hidden corner borders and page labels. loadPage then places
 * the sprites for every page and scrolls the camera. Dragging goes through a gesture listener
 * installed on the global main scene, and flings and released drags snap the scroll to one of the
 * page centres 400, 1200, 2000, 2800 or 3600. onSpriteTouch pairs a down with its up to tell a tap
 * from a drag, and update ticks the layer, tint and borders unless the scene is paused.
 */
package com.ellevel.lazysnakes.scene;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.game.core.levels.Category;
import com.game.core.levels.GameLevel;
import com.game.framework.core.BitmapText;
import com.game.framework.core.GameState;
import com.game.framework.core.SceneLayers;
import com.engine.gl.input.TouchEvent;
import com.engine.gl.layout.Alignment;
import com.engine.gl.scene.Container;
import com.engine.gl.scene.Container.SceneListener;
import com.engine.gl.scene.Container.SpriteListener;
import com.engine.gl.scene.Container.Touchable;
import com.engine.gl.sprite.Camera;
import com.engine.gl.stage.Stage;
import com.engine.gl.stage.Stage.FollowAction;
import com.engine.gl.text.Text;

import java.util.ArrayList;

public class LevelSelectScene extends OverlayScene implements SceneListener,
        SpriteListener {
    private final Category levelData;

    /**
     * These lists record what loadPage created, so clearSprites can detach the sprites and release
     * their textures and meshes.
     */
    private final ArrayList<Camera> pageSprites;
    private final ArrayList<BitmapText> levelLabels;
    private final ArrayList<Text> textLabels;

    /**
     * Replaced in the constructor by a value derived from the level count. It must be set before
     * the page labels, scroll bounds and sprite loops read it.
     */
    private int pageCount = 3;

    private Stage borders;

    private boolean paused = false;

    /**
     * The sprite and the scroll position and time recorded on touch-down. The matching up event
     * compares against them to decide whether the touch was a tap.
     */
    private Camera selectedSprite;
    private float touchStartX = 0;
    private long touchStartTime = 0;

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown lets the gesture detector keep following this gesture and
            // report the scroll or fling that comes next.
            GameState.sceneManager.stopScrolling();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Returning false makes a plain tap unhandled for the detector, so onSceneTouch snaps
            // the scroll to a page.
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            float targetPos = 2800;
            float speedX = -1000;
            float scroll = GameState.sceneManager.getScrollX();
            // A positive x velocity snaps back to the nearest centre below the current scroll, and
            // anything else snaps forward to the next centre above it. For example, scroll 1500
            // goes to 1200 on a positive fling and to 2000 on a negative one.
            if (velocityX > 0) {
                speedX = -1000;
                if (scroll > 2800) {
                    targetPos = 2800;
                } else if (scroll > 2000) {
                    targetPos = 2000;
                } else if (scroll > 1200) {
                    targetPos = 1200;
                } else {
                    targetPos = 400;
                }
            } else {
                speedX = 1000;
                if (scroll < 1200) {
                    targetPos = 1200;
                } else if (scroll < 2000) {
                    targetPos = 2000;
                } else if (scroll < 2800) {
                    targetPos = 2800;
                } else {
                    targetPos = 3600;
                }
            }
            GameState.sceneManager.fling(speedX, 0, targetPos, GameState.viewportHeight / 2);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            GameState.sceneManager.stopScrolling();
            // Scrolls by the distance the detector reports, so the content follows the finger. Any
            // running fling is stopped first, so it cannot fight the drag.
            GameState.sceneManager.scrollBy(distanceX, distanceY);
            return true;
        }

    };

    public LevelSelectScene(Category cat) {
        pageSprites = new ArrayList<Camera>();
        levelLabels = new ArrayList<BitmapText>();
        textLabels = new ArrayList<Text>();
        levelData = cat;
        // Fifteen levels fit on a page, and one page is always added on top of the quotient. For
        // example, 20 regular levels give 20 / 15 + 1 = 2 pages.
        pageCount = levelData.regularLevels.size() / 15 + 1;
        setSpriteListener(this);
        setSceneListener(this);
        // Initialises the shared background layer and adds it as this scene's first child. update
        // then ticks it with the scene manager's elapsed time.
        SceneLayers.initLayerOne();
        addChild(SceneLayers.layerOne);
        buildBorders();
        buildPageIndicators();
        loadPage(0);

    }

    /**
     * Wraps the four corner sprites in FollowActions on one Stage. Each sprite is sized as its
     * texture times GameState.scale. The corners are placed using viewportHeight as the top, so
     * the top pieces sit at viewportHeight minus their height. The Stage is hidden, added as a
     * widget, and ticked in update.
     */
    private void buildBorders() {
        borders = new Stage(0, 0, 0);
        float sizeX = GameState.textures.foregroundBottomLeft.getWidth()
                * GameState.scale;
        float sizeY = GameState.textures.foregroundBottomLeft.getHeight()
                * GameState.scale;
        Camera sprite = new Camera(0, 0, sizeX, sizeY,
                GameState.textures.foregroundBottomLeft);
        FollowAction follow = new FollowAction(1, sprite, true);
        borders.addAction(follow);

        sizeX = GameState.textures.foregroundTopLeft.getWidth() * GameState.scale;
        sizeY = GameState.textures.foregroundTopLeft.getHeight() * GameState.scale;
        sprite = new Camera(0, GameState.viewportHeight - sizeY, sizeX, sizeY,
                GameState.textures.foregroundTopLeft);
        follow = new FollowAction(1, sprite, true);
        borders.addAction(follow);

        sizeX = GameState.textures.foregroundBottomRight.getWidth()
                * GameState.scale;
        sizeY = GameState.textures.foregroundBottomRight.getHeight()
                * GameState.scale;
        sprite = new Camera(GameState.designWidth - sizeX, 0, sizeX, sizeY,
                GameState.textures.foregroundBottomRight);
        follow = new FollowAction(1, sprite, true);
        borders.addAction(follow);

        sizeX = GameState.textures.foregroundTopRight.getWidth() * GameState.scale;
        sizeY = GameState.textures.foregroundTopRight.getHeight() * GameState.scale;
        sprite = new Camera(GameState.designWidth - sizeX,
                GameState.viewportHeight - sizeY, sizeX, sizeY,
                GameState.textures.foregroundTopRight);
        follow = new FollowAction(1, sprite, true);
        borders.addAction(follow);

        borders.setVisible(false);
        addWidget(borders);
    }

    private void buildPageIndicators() {

        // Makes one "n / total" label per page and centres it horizontally within its own page,
        // which starts at i times designWidth. With designWidth 800 and a 100-wide label, page 1's
        // label lands at x = 1150.
        String sum = String.valueOf(pageCount);
        for (int i = 0; i < pageCount; i++) {
            Text label = new Text(0, 0, GameState.textures.font48, String.valueOf(i + 1) + " / "
                    + sum, Alignment.CENTER);
            label.setScale(0.8f);
            float textWidth = label.getWidth();
            float pageX = i * GameState.designWidth + (GameState.designWidth - textWidth) / 2;
            label.setPosition(pageX, 0);
            addChild(label);
        }
    }

    /**
     * Frees what loadPage built. Page sprites release both their texture region and their mesh,
     * Text labels release their body, and BitmapText labels are only detached. The lists are
     * cleared afterwards, so a second call does not release the same objects again.
     */
    private void clearSprites() {
        clearChildren();
        int spritesCount = pageSprites.size();
        for (int i = 0; i < spritesCount; i++) {
            Camera sprite = pageSprites.get(i);
            sprite.detach();
            sprite.getRegion().release();
            sprite.getBody().getMesh().release();
        }
        spritesCount = levelLabels.size();
        for (int i = 0; i < spritesCount; i++) {
            BitmapText label = levelLabels.get(i);
            label.detach();
        }

        spritesCount = textLabels.size();
        for (int i = 0; i < spritesCount; i++) {
            Text label = textLabels.get(i);
            label.detach();
            label.getBody().release();
        }
        pageSprites.clear();
        levelLabels.clear();
        textLabels.clear();

    }

    private void loadPage(int index) {
        paused = false;
        // Installs this scene's listener on the main scene's shared gesture detector, so drags and
        // flings on the main scene are now routed here.
        GameState.mainScene.setGestureListener(gestureListener);

        setupCamera();

        // 312 is three 104-high rows and 410 is five 82-wide columns, so the gaps split the
        // leftover space. For example, a viewport height of 480 gives vgap = 168 / 4 = 42, then 22
        // after the adjustment.
        float vgap = (GameState.viewportHeight - 312) / 4;
        float hgap = (GameState.designWidth - 410 - 90 - 172) / 6;
        vgap -= 20;
        hgap -= 3;
        int bonusIdx = 0;
        for (int i = 0; i < pageCount; i++) {
            for (int j = 0; j < 3; j++) {
                for (int k = 0; k < 5; k++) {
                    float x = i * GameState.designWidth + 90 + hgap
                            + (82 + hgap) * k;
                    float y = vgap + (104 + vgap) * j;
                    // Levels fill rows left to right and then pages. Page 1, row 2, column 3 is
                    // index 15 + 10 + 3 = 28.
                    int levelIdx = i * 15 + j * 5 + k;
                    addLevelSprite(x, y, levelData.regularLevels.get(levelIdx),
                            false);
                }
                // one bonus slot at the end of every row, while bonus levels last
                float bonusX = 90 + hgap
                        + (82 + hgap + 3) * 5;
                // The row comes from bonusIdx modulo 3, not from j.
                float bonusY = vgap + (104 + vgap) * (bonusIdx % 3);
                // When get throws because no more bonus levels exist, the empty catch leaves that
                // slot without a sprite and bonusIdx stays the same.
                try {
                    addLevelSprite(bonusX + i * GameState.designWidth, bonusY,
                            levelData.bonusLevels.get(bonusIdx), true);
                    bonusIdx++;
                } catch (Exception E) {
                }
            }
        }

        // Scrolling happens only after every page exists. For example, index 0 goes to the first
        // page centre, 400.
        moveCameraToPage(index);

    }

    /**
     * Picks the open texture only when the level exists and has a video. A null or unavailable
     * level is darkened and gets no data, touch handling or number. An available level with no
     * video gets data but no touch or label. A level with a video becomes touchable and shows its
     * index plus one, centred on the sprite and raised by 14.
     */
    private void addLevelSprite(float x, float y, GameLevel level,
                                boolean bonus) {
        Camera sprite = null;
        if (level != null && level.hasVideo)
            sprite = new Camera(x, y, 82, 104, bonus
                    ? GameState.textures.bonusOpenButton
                    : GameState.textures.levelOpenButton);
        else {
            sprite = new Camera(x, y, 82, 104, bonus
                    ? GameState.textures.bonusLockedButton
                    : GameState.textures.levelLockedButton);
        }
        pageSprites.add(sprite);
        addChild(sprite);
        if (level == null || !level.available) {
            sprite.setColor(0.1f, 0.1f, 0.1f);
            return;
        }
        // onSpriteTouch reads this back to find the video URI.
        sprite.setData(level);

        if (level.hasVideo) {
            addTouchable(sprite);
            float spriteWidth = sprite.getWidth();
            float spriteHeight = sprite.getHeight();
            BitmapText label = new BitmapText(this,
                    0, 0, 1.0f, String.valueOf(level.index + 1), 2);
            levelLabels.add(label);
            float textWidth = label.getWidth();
            float textHeight = label.getHeight();
            label.setPosition(x + (spriteWidth - textWidth) / 2, y
                    + (spriteHeight - textHeight) / 2 + 14);
            addChild(label);
        }
    }

    /**
     * Lets the camera scroll across every page. The maximum velocity matches the ±1000 speeds that
     * the snapping code passes to fling.
     */
    private void setupCamera() {
        GameState.sceneManager.setBounds(0, GameState.designWidth * pageCount,
                0, GameState.viewportHeight);
        GameState.sceneManager.setFriction(1);
        GameState.sceneManager.setMaxVelocity(1000);
    }

    /**
     * Picks a camera x from 18-wide bands of pageIndex. For example, 0 to 17 give 400, 20 gives
     * 1200, and 72 or more give 3600.
     */
    private void moveCameraToPage(int pageIndex) {
        int camTargetX = 400;
        if (pageIndex < 18)
            camTargetX = 400;
        else if (pageIndex < 36)
            camTargetX = 1200;
        else if (pageIndex < 54)
            camTargetX = 2000;
        else if (pageIndex < 72)
            camTargetX = 2800;
        else
            camTargetX = 3600;

        GameState.sceneManager.scrollToPage(camTargetX,
                GameState.viewportHeight / 2);
    }

    /**
     * Releases all sprites from the current load through clearSprites, then runs the container's
     * sort, layout, attach, clear and invalidate passes in that order.
     */
    public void refresh() {
        clearSprites();
        sortChildren();
        layout();
        attachChildren();
        clearChildren();
        sortChildren();
        invalidate();
    }

    @Override
    public void update(float dt) {
        super.update(dt);
        // Pausing skips only the work below. The base container update above still runs.
        if (paused)
            return;
        float elapsedTime = GameState.sceneManager.getElapsedTime();
        SceneLayers.layerOne.update(elapsedTime);

        // Tints the shared camera according to the category index. For category 0, blue falls by
        // elapsed/2400, so an elapsed value of 1200 gives blue 0.5. For category 1, blue starts at
        // 0.5 and rises by elapsed/6400.
        if (levelData.index == 0)
            SceneLayers.cameraOne.setColor(1.0f, 1.0f, 1.0f - elapsedTime / 2400);
        else if (levelData.index == 1)
            SceneLayers.cameraOne.setColor(1.0f, 1.0f, 0.5f + elapsedTime / 6400);
        borders.update(elapsedTime);
    }

    @Override
    public boolean onSceneTouch(Container scene, TouchEvent event) {
        // The gesture detector gets the event first. Only an event it leaves unhandled, such as
        // the up at the end of a slow drag or a tap, reaches the snapping code.
        if (!GameState.mainScene.gestureDetector.onTouchEvent(event
                .getMotionEvent())) {
            if (event.isUp()) {
                float speedX = 1000;
                float targetPos = 1000;
                float scroll = GameState.sceneManager.getScrollX();
                // Snaps to the nearest page centre, with the halfway points at 800, 1600, 2400 and
                // 3200, and sets the speed sign toward the target. For example, scroll 1500 goes
                // to 1200 at speed -1000, and scroll 1700 goes to 2000 at speed +1000.
                if (scroll < 800) {
                    targetPos = 400;
                    speedX = -1000;
                } else if (scroll < 1200) {
                    speedX = 1000;
                    targetPos = 1200;
                } else if (scroll < 1600) {
                    speedX = -1000;
                    targetPos = 1200;
                } else if (scroll < 2000) {
                    speedX = 1000;
                    targetPos = 2000;
                } else if (scroll < 2400) {
                    speedX = -1000;
                    targetPos = 2000;
                } else if (scroll < 2800) {
                    speedX = 1000;
                    targetPos = 2800;
                } else if (scroll < 3200) {
                    speedX = -1000;
                    targetPos = 2800;
                } else {
                    speedX = 1000;
                    targetPos = 3600;
                }
                GameState.sceneManager.fling(speedX, 0, targetPos, GameState.viewportHeight / 2);
            }
        }
        // The scene always reports the touch as handled.
        return true;
    }

    @Override
    public boolean onSpriteTouch(TouchEvent event, Touchable sprite, float x,
                                 float y) {
        try {
            // A down only records state and falls through to return false.
            if (event.isDown()) {
                selectedSprite = (Camera) sprite;
                touchStartX = GameState.sceneManager
                        .getScrollX();
                touchStartTime = System.currentTimeMillis();
            } else if (event.isUp()) {
                Camera levelSprite = (Camera) sprite;
                // only a short press on the same sprite without scrolling counts as a tap
                if (levelSprite != selectedSprite)
                    return false;
                // The up counts as a tap only if the scroll moved no more than 50 and the press
                // lasted no more than 200 ms, measured with currentTimeMillis.
                if (Math.abs(GameState.sceneManager
                        .getScrollX()
                        - touchStartX)
                        > 50)
                    return false;
                if (System.currentTimeMillis() - touchStartTime > 200)
                    return false;
                // Only touchable sprites reach this point, and addLevelSprite gives those a
                // GameLevel. The local levelData hides the Category field.
                GameLevel levelData = (GameLevel) levelSprite.getData();
                GameState.textures.playSound(45);
                // Hands the level's video URI to whatever activity on the device handles
                // ACTION_VIEW, started through the main scene.
                Intent play = new Intent(Intent.ACTION_VIEW, levelData.videoUri);
                GameState.mainScene.startActivity(play);
                return true;
            }
        } catch (Exception e) {
        }
        // Reached on a down, on an up that is neither a down nor a tap, and whenever the try
        // throws, for example on a failed cast.
        return false;
    }
}
