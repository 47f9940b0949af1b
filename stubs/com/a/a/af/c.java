package com.a.a.af;

import java.util.Arrays;
import java.util.HashSet;

/** Stand-in for the game engine's texture and font manager: what is loaded on the GPU. */
public class c {
	private final HashSet<Object> loaded = new HashSet<Object>();

	public void a(com.a.a.ah.a... atlases) {
		loaded.addAll(Arrays.asList(atlases));
	}

	public void a(com.a.a.ae.a... fonts) {
		loaded.addAll(Arrays.asList(fonts));
	}

	public void b(com.a.a.ah.a... atlases) {
		loaded.removeAll(Arrays.asList(atlases));
	}
}
