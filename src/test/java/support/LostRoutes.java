package support;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.DegradeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ARouter's degrade service, as an app registers one: hears every navigation to a path that no
 * screen declares (yet), so a test can see the route the app asked for.
 */
public class LostRoutes implements DegradeService {
    private static final String PATH = "/test/lostRoutes";
    public static final List<Postcard> lost = new ArrayList<>();

    /** Registers the service with ARouter (after ARouter.init) and forgets earlier lost routes. */
    public static void install() {
        lost.clear();
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, LostRoutes.class, PATH, "test", null, -1, Integer.MIN_VALUE);
        warehouse("routes").put(PATH, meta);
        warehouse("providersIndex").put(DegradeService.class.getName(), meta);
    }

    public static void uninstall() {
        warehouse("providersIndex").remove(DegradeService.class.getName());
    }

    /** The path of the last navigation no screen took, or null. */
    public static String last() {
        return lost.isEmpty() ? null : lost.get(lost.size() - 1).getPath();
    }

    @Override
    public void onLost(Context context, Postcard postcard) {
        lost.add(postcard);
    }

    @Override
    public void init(Context context) {
    }

    @SuppressWarnings("unchecked")
    private static Map<Object, Object> warehouse(String name) {
        try {
            Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
            field.setAccessible(true);
            return (Map<Object, Object>) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
