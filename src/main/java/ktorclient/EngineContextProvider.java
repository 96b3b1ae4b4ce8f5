/*
 * A no-argument function whose result depends on the variant chosen at construction. Variant 0
 * checks that the engine is an OkHttpEngine and returns a scheduler value, while any other variant
 * assembles a fresh coroutine context. The engine reference is shared by both branches and is
 * never reassigned.
 */
package ktorclient;

import io.ktor.client.engine.HttpClientEngineBase;
import io.ktor.client.engine.okhttp.OkHttpEngine;
import io.ktor.util.CoroutinesUtilsKt$SilentSupervisor$$inlined$CoroutineExceptionHandler$1;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

// Variant 0 supplies the engine's IO dispatcher; any other variant builds the engine's coroutine context.
public final class EngineContextProvider implements Function0 {
   /**
    * Any value other than 0 selects the context-building branch; no range is checked.
    */
   public final int variant;
   public final HttpClientEngineBase engine;

   public EngineContextProvider(HttpClientEngineBase engine, int variant) {
      this.variant = variant;
      this.engine = engine;
   }

   @Override
   public final Object invoke() {
      HttpClientEngineBase engine = this.engine;
      switch(this.variant) {
      // The cast throws ClassCastException if the engine is not an OkHttpEngine, and the getClass
      // call throws if that field is null, before anything is returned.
      case 0: {
         AtomicIntegerFieldUpdater fieldUpdater = HttpClientEngineBase.c;
         ((OkHttpEngine)engine).d.getClass();
         DefaultScheduler defaultScheduler = Dispatchers.a;
         return DefaultIoScheduler.c;
      }
      // Each call builds new objects, so two invocations return separate contexts with separate
      // jobs.
      default: {
         AtomicIntegerFieldUpdater fieldUpdater = HttpClientEngineBase.c;
         // A SupervisorJob with no parent keeps one child's failure from cancelling the other
         // children or this job.
         CompletableJob job = SupervisorKt.SupervisorJob(null);
         CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
         // The handler is keyed by CoroutineExceptionHandler.Key, so it takes the handler slot in
         // the combined context.
         CoroutinesUtilsKt$SilentSupervisor$$inlined$CoroutineExceptionHandler$1 exceptionHandler = new CoroutinesUtilsKt$SilentSupervisor$$inlined$CoroutineExceptionHandler$1(key);
         // plus merges the elements by key, so the job, handler, dispatcher and name each fill a
         // different slot, and none replaces another; the dispatcher is obtained from the engine's
         // lazy value at call time.
         return CoroutineContext.Element.DefaultImpls.plus((JobSupport)job, exceptionHandler)
               .plus((CoroutineDispatcher)engine.a.getValue()).plus(new CoroutineName("ktor-okhttp-context"));
      }
      }
   }
}
