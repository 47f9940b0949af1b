package com.ellevel.lazysnakes.scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class AboutScene extends com.a.a.s.b implements com.a.a.s.b.a {
	private com.a.a.v.c pressedButton = null;
	private final com.a.a.w.c playButton;
	private final com.a.a.w.c facebookButton;

	public AboutScene() {
		resetCamera();
		a((com.a.a.s.b.a) this);
		b(new com.a.a.t.e(new com.a.a.w.c(0, 0, com.a.a.a.d.g,
				com.a.a.a.d.j, com.a.a.a.d.p.a)));

		com.a.a.al.b region = com.a.a.a.d.p.b_3;
		float width = region.b() * com.a.a.a.d.f;
		float height = region.c() * com.a.a.a.d.f;

		// The button is centred horizontally. For example, g = 800 and width = 200 give x = 300.
		playButton = new com.a.a.w.c((com.a.a.a.d.g - width) / 2f,
				com.a.a.a.d.j / 2f + 15, width, height, region);
		b(playButton);
		playButton.a(Integer.valueOf(1));
		a((com.a.a.s.b.c) playButton);

		com.a.a.al.b region2 = com.a.a.a.d.p.g;
		float width2 = region2.b() * 0.9f * com.a.a.a.d.f;
		float height2 = region2.c() * 0.9f * com.a.a.a.d.f;

		// At 90% of the scaled region size, kept 10 units in from both far edges.
		facebookButton = new com.a.a.w.c(com.a.a.a.d.g - width2 - 10,
				com.a.a.a.d.j - height2 - 10, width2, height2, region2);
		b(facebookButton);
		facebookButton.a(Integer.valueOf(9));
		a((com.a.a.s.b.c) facebookButton);
	}

	public void resetCamera() {
		// Any failure here is swallowed so the constructor still finishes.
		try {
			com.a.a.a.d.r.b(0, com.a.a.a.d.g, 0, com.a.a.a.d.j);
			com.a.a.a.d.r.b(1f);
			com.a.a.a.d.r.c(com.a.a.a.d.g / 2f, com.a.a.a.d.j / 2f);
		} catch (Exception e) {
		}
	}

	@Override
	public boolean a(com.a.a.aa.a touch, com.a.a.s.b.c level, float seneX,
			float sceneY) {
		boolean handled = false;
		// A press only records the button. The action runs only when the release lands on that
		// same button.
		if (touch.f()) {
			pressedButton = (com.a.a.v.c) level;
			handled = true;
		} else if (touch.g() && pressedButton != null
				&& pressedButton == (com.a.a.v.c) level) {
			// the button's tag tells which action to run
			switch ((Integer) pressedButton.q()) {
			// Tags 1 and 9 are the ones set on the play and Facebook buttons in the constructor.
			case 1:
				animateOut();
				break;
			case 9:
				openFacebook();
				break;
			}
			
			// This runs for every matched release, even if the tag matches no case.
			com.a.a.a.d.p.a(45);
			handled = true;
		}
		return handled;
	}

	private void openFacebook() {
		Uri uri;
		try {
			uri = Uri.parse("fb://page/000000000000000");
			com.a.a.a.d.o.startActivity(new Intent(Intent.ACTION_VIEW,
					uri));
		} catch (ActivityNotFoundException e) {
			// When no app takes the fb: link, the web link is tried, and any error from that is
			// ignored.
			try {
				uri = Uri.parse("http://www.facebook.com/pages/Example-Page/000000000000000");
				com.a.a.a.d.o.startActivity(new Intent(Intent.ACTION_VIEW,
						uri));
			} catch (Exception e2) {
			}
		}

	}

	private void animateOut() {
		a(new com.a.a.m.b(0.2f, false, new com.a.a.m.a() {

			@Override
			public void a(com.a.a.m.b handler) {
				AboutScene.this.b(handler);
				com.a.a.a.d.o.n();
			}
		}));

	}
}
