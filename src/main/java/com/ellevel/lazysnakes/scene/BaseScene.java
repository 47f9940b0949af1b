/*
 * Abstract Node subclass that adds no members of its own.
 */
package com.ellevel.lazysnakes.scene;

import com.engine.gl.node.Node;

public abstract class BaseScene extends Node {

}
