/*
 * Creates one of two application-scoped services from the Application, chosen by kind: 0 gives a
 * Media3 renderers factory, any other value a live chat view manager; each call to invoke builds a
 * new object.
 */
package com.work.app.other;

import android.app.Application;

import androidx.media3.exoplayer.DefaultRenderersFactory;

import com.sellanor.chatsdk.src.core.managers.AppScopedLiveChatViewManagerImpl;

import kotlin.jvm.functions.Function0;

public final class ApplicationServicesFactory implements Function0 {
	public final int kind;
	public final Application application;

	public ApplicationServicesFactory(Application application, int i) {
		this.kind = i;
		this.application = application;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0:
				DefaultRenderersFactory defaultRenderersFactory = new DefaultRenderersFactory(application);
				// Decoder fallback lets the player try another decoder when the preferred one
				// fails to initialise.
				defaultRenderersFactory.setEnableDecoderFallback(true);
				return defaultRenderersFactory;
			default:
				return new AppScopedLiveChatViewManagerImpl(application);
		}
	}
}
