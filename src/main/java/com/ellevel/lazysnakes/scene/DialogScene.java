/*
 * Builds a modal dialog: a full-screen black layer at half opacity, a panel centred on the screen,
 * and two button sprites inside the panel. A touch on either button sends that button's id to a
 * ChoiceListener. The scene starts hidden, so a caller must make it visible before it can be seen.
 */
package com.ellevel.lazysnakes.scene;

import com.game.framework.core.GameState;
import com.engine.gl.render.Renderer;
import com.engine.gl.shape.Rectangle;
import com.engine.gl.sprite.Camera;
import com.engine.gl.widget.Identified;

import javax.microedition.khronos.opengles.GL10;

public class DialogScene extends MenuScene {

    /**
     * Static, so it is shared by every DialogScene. Each constructor overwrites it, and the touch
     * handler reads it, so choices go to the listener passed to the most recently built dialog.
     */
    private static ChoiceListener choiceListener;

    private final ButtonSprite leftButton;
    private final ButtonSprite rightButton;

    private final Camera panel;
    /**
     * Given to the buttons through setDurations. Each button gets its own array.
     */
    private final long leftDurations[] = {200, 200};
    private final long rightDurations[] = {200, 200};


    public interface ChoiceListener {
        void onChoice(int buttonId);
    }

    public DialogScene(Renderer renderer, ChoiceListener listener) {
        super(renderer, new ItemTouchListener() {

            @Override
            public boolean onItemTouch(MenuScene menu,
                                       Identified identified, float x, float y) {
                // With no listener the touch is reported as unhandled. Otherwise the id (1 for the
                // left button, 2 for the right) goes to the listener.
                if (choiceListener != null) {
                    int itemId = identified.getId();
                    choiceListener.onChoice(itemId);
                    return true;
                }
                return false;
            }
        });
        choiceListener = listener;
        // Covers the whole design width and viewport height at 50% black, which dims everything
        // behind the dialog.
        Rectangle window = new Rectangle(0, 0, GameState.designWidth, GameState.viewportHeight);
        window.setColor(0.0f, 0.0f, 0.0f, 0.5f);
        addChild(window);
        float panelSizeX = GameState.textures.panel.getWidth() * GameState.scale;
        float panelSizeY = GameState.textures.panel.getHeight() * GameState.scale;
        {
            // Centres the panel. For example, a design width of 800 and a scaled panel width of
            // 500 give panelPosX = 150.
            float panelPosX = (GameState.designWidth - panelSizeX) / 2;
            float panelPosY = (GameState.viewportHeight - panelSizeY) / 2;
            panel = new Camera(panelPosX, panelPosY, panelSizeX, panelSizeY,
                    GameState.textures.panel);
            addChild(panel);
        }

        float buttonRealSizeX = GameState.textures.quitYesButton.getWidth() * GameState.scale;
        float buttonRealSizeY = GameState.textures.quitYesButton.getHeight() * GameState.scale;
        // Only half of the scaled texture height is used as the button height.
        buttonRealSizeY /= 2;

        // The buttons are added to the panel, so this y centres them vertically within the panel
        // rather than on the screen.
        float buttonPosY = (panelSizeY - buttonRealSizeY) / 2;
        {
            // Ids 1 and 2 are the values the ChoiceListener receives. The right button sits 12
            // units from the panel's right edge, to mirror the left button's x of 13.
            leftButton = new ButtonSprite(1, 13, buttonPosY,
                    buttonRealSizeX, buttonRealSizeY, GameState.textures.quitYesButton);
            leftButton.setBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            addItem(leftButton, panel);
            leftButton.setDurations(leftDurations);

            rightButton = new ButtonSprite(2, panelSizeX - buttonRealSizeX - 12,
                    buttonPosY, buttonRealSizeX, buttonRealSizeY, GameState.textures.quitNoButton);
            rightButton.setBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            addItem(rightButton, panel);
            rightButton.setDurations(rightDurations);
        }
        setVisible(false);
    }


}
