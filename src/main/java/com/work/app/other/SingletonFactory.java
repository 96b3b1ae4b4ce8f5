/*
 * Supplies shared objects chosen by kind: 0 returns the current context provider from KoinHelper,
 * 1 builds a new OkHttp client, and any other value gives a new Media3 file data source factory.
 */
package com.work.app.other;

import androidx.media3.datasource.FileDataSource;

import com.work.app.model.KoinHelper;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class SingletonFactory implements Function0 {
	public final int $kind;

	public SingletonFactory(int i) {
		this.$kind = i;
	}

	@Override
	public final Object invoke() {
		switch ($kind) {
			case 0:
				ResStringResolver instance = ResStringResolver.INSTANCE;
				return KoinHelper.INSTANCE.getActualContextProvider();
			case 1:
				int i = SegmenterSegmentsProvider.DEFAULT_FLAG;
				OkHttpClient.Builder builder = new OkHttpClient.Builder();
				TimeUnit timeUnit = TimeUnit.SECONDS;
				// Connect, read and whole-call timeouts are all ten seconds, so a call that takes
				// longer than 10 s in total fails even if each single read is quick.
				return builder.connectTimeout(10L, timeUnit).readTimeout(10L, timeUnit).callTimeout(10L, timeUnit).build();
			default:
				return new FileDataSource.Factory();
		}
	}
}
