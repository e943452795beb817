/*
 * Registers one fragment route in the "flower" group by adding a RouteMeta for FlowerFragment,
 * keyed by its path, to the map passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvaza.flower.ui.FlowerFragment;

import java.util.Map;

public class ARouter$$Group$$flower implements IRouteGroup {
  /**
   * The map key keeps the path's mixed case, while the path stored inside RouteMeta is all
   * lowercase.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument "flower" matches the path's first segment.
    atlas.put("/flower/FlowerFragment", RouteMeta.build(RouteType.FRAGMENT, FlowerFragment.class, "/flower/flowerfragment", "flower", null, -1, Integer.MIN_VALUE));
  }
}
