package com.a.a.multitouch;

import android.view.MotionEvent;

/**
 * <p>
 * The basic multi-touch controller that passes each pointer event on 
 * to the base touch listener.
 * </p>
 *
 */
public class MultiTouchHandler extends com.gamekit.core.input.BaseTouchListener {


    /**
     * Throws the checked exception below API level 5, so callers must build it only where
     * multi-pointer events exist.
     */
    public MultiTouchHandler()
            throws com.a.a.errors.MultiTouchUnsupportedException {
        // Ensure API level is high enough.
        if (!MultiTouchSupport.isMultiTouchApi()) {
        	throw new com.a.a.errors.MultiTouchUnsupportedException();        	
        }
    }

    /**
     * Masking off the pointer index bits lets a later finger's down still match
     * ACTION_POINTER_DOWN, e.g. 0x105 becomes 5.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // prepare by reading the action id
        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        // Handle the event (engine action codes: 0 down, 1 up, 2 move)
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                return handlePointerEvent(MotionEvent.ACTION_DOWN, event);

            case MotionEvent.ACTION_MOVE:
                return handleMultiPointerMove(event);

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                return handlePointerEvent(MotionEvent.ACTION_UP, event);

            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
                // Cancel and outside pass their raw action values, 3 and 4, not an engine code.
                return handlePointerEvent(action, event);

            default:
                // Any other masked action, such as hover events on later API levels, throws.
                throw new IllegalArgumentException(
                		"Invalid Action detected: " + action);
        }
    }


    /**
     * Description:
     *      <p>
     *      Handles move events by passing a move event on for 
     *      each pointer that is down.
     *      </p>
     *
     */
    private boolean handleMultiPointerMove(final MotionEvent event) {
    	boolean handled = false;
        // Process each pointer in turn.
    	for (int i = (event.getPointerCount()-1); i >= 0; i--) {
    		final int pointerId = event.getPointerId(i);
    		// Uses |= so every pointer is still delivered after one returns true.
    		handled |= handleTouch(event.getX(i),
                    				  event.getY(i),
                    				  MotionEvent.ACTION_MOVE, 
                    				  pointerId, event);
     	}   
    	return handled;
    }

    /**
     * Description:
     * <p>
     * Handle down and up events.
     * </p>
     * 
     */
    private boolean handlePointerEvent(final int action, 
    									final MotionEvent event) {
        final int pointerIndex = getActionIndex(event);
        final int pointerId 
        	= event.getPointerId(pointerIndex);
        return handleTouch(event.getX(pointerIndex),
                				  event.getY(pointerIndex),
                				  action,
                				  pointerId, event);
    }

    /**
     * <p>
     * Retrieves the touch pointer's index value only, which indicates which 
     * of the multiple touches has created the information.
     * </p>
     *
     * @return The action index.
     */
    private int getActionIndex(final MotionEvent event) {
        // Index of the pointer that changed; always 0 for ACTION_DOWN and ACTION_UP.
        return (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) 
                    >> MotionEvent.ACTION_POINTER_ID_SHIFT;
    }

}
