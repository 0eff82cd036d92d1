/*
 * Test stand-in for the GL/EGL renderer, which can't run on a JVM: a GL20 and GL10 made with
 * java.lang.reflect.Proxy that hand out non-zero handles, report compile and link success and count
 * calls, and a shadow of AndroidGraphics.checkGL20() answering true. The rest of libGDX's Android
 * backend runs for real; this class plays the GL thread's part.
 */
package com.valderio.fire;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class GdxStandIn implements InvocationHandler {

    /**
     * isInAndroidSdk is false because AndroidGraphics comes from libGDX, not from the Android
     * framework.
     */
    @Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
    public static class ShadowAndroidGraphics {
        @Implementation
        protected boolean checkGL20() {
            // No EGL context exists to query, so the backend always takes the GL20 path.
            return true;
        }
    }

    public final AndroidApplication app;
    private final AndroidGraphics graphics;
    private final GL10 gl10;
    /**
     * Call counts by method name; overloads share one count.
     */
    private final Map<String, Integer> calls = new HashMap<>();
    private int handles;

    /** Starts the activity as Robolectric does, then gives it a surface: create() and resize() run. */
    public GdxStandIn(Class<? extends AndroidApplication> activity) {
        app = Robolectric.buildActivity(activity).setup().get();
        graphics = (AndroidGraphics) app.getGraphics();
        // GL20 must be set before onSurfaceChanged, which runs the screen's create() and so builds
        // SpriteBatch shaders through it.
        graphics.setGL20(proxy(GL20.class));
        gl10 = proxy(GL10.class);
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        // The size comes from the display metrics, so getWidth() and getHeight() match the
        // configured screen.
        graphics.onSurfaceChanged(gl10, metrics.widthPixels, metrics.heightPixels);
    }

    private <T> T proxy(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        calls.merge(name, 1, Integer::sum);
        // Compile and link status report 1, so ShaderProgram accepts its shaders. Other queries
        // leave the buffer unchanged.
        if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
            ((IntBuffer) args[2]).put(0, 1);
        }
        Class<?> type = method.getReturnType();
        if (type == int.class) {
            // 0 is GL_NO_ERROR. Every other int is a fresh non-zero handle, never reused.
            return name.equals("glGetError") ? 0 : ++handles;
        }
        if (type == boolean.class) {
            return false;
        }
        // Void methods get null. A method returning float or long would fail on unboxing null.
        return type == String.class ? "" : null;
    }

    public int count(String method) {
        return calls.getOrDefault(method, 0);
    }

    /** One frame 16 ms after the last: queued touches are delivered, then render() runs. */
    public void frame() {
        // Runs main-looper work due within 16 ms, including touch dispatch, before drawing the
        // frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        graphics.onDrawFrame(gl10);
    }

    public void touch(int action, float x, float y) {
        // The view's listener only queues the event, and the next frame() delivers it.
        graphics.getView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** A private field of the running screen, declared in its class or a superclass. */
    public Object screenField(String name) throws ReflectiveOperationException {
        Object screen = app.getApplicationListener();
        for (Class<?> type = screen.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(screen);
            } catch (NoSuchFieldException e) {
                // The last failure is rethrown only after Object has no such field either.
                if (type.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }

    public String localFile(String name) throws IOException {
        // The app's files dir, where openFileOutput writes and Gdx.files.local reads.
        return new String(Files.readAllBytes(new File(app.getFilesDir(), name).toPath()),
                StandardCharsets.UTF_8);
    }
}
