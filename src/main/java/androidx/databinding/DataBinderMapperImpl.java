/*
 * Chains DataBinderMapper instances so that one lookup covers the app and all of its dependencies.
 * The constructor seeds the chain with the app's mapper, and addMapper walks each mapper's
 * dependencies depth-first. Every lookup then asks the mappers in that order and returns the first
 * answer that is not null or 0, so an earlier mapper wins over a later one for the same layout or
 * id.
 */
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The app-level mapper: asks the app's mapper and, in turn, every mapper it depends on. */
public class DataBinderMapperImpl extends DataBinderMapper {
  private final List<DataBinderMapper> mMappers = new ArrayList<>();

  DataBinderMapperImpl() {
    addMapper(new fit.moling.cameragame.DataBinderMapperImpl());
  }

  private void addMapper(DataBinderMapper mapper) {
    // Mappers are unique by exact class; each mapper is added before its dependencies are walked,
    // so a dependency cycle stops here instead of recursing forever.
    for (DataBinderMapper known : mMappers) {
      if (known.getClass() == mapper.getClass()) {
        return;
      }
    }
    mMappers.add(mapper);
    for (DataBinderMapper dependency : mapper.collectDependencies()) {
      addMapper(dependency);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    for (DataBinderMapper mapper : mMappers) {
      ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
      if (binding != null) {
        return binding;
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    for (DataBinderMapper mapper : mMappers) {
      ViewDataBinding binding = mapper.getDataBinder(component, views, layoutId);
      if (binding != null) {
        return binding;
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    for (DataBinderMapper mapper : mMappers) {
      int layoutId = mapper.getLayoutId(tag);
      if (layoutId != 0) {
        return layoutId;
      }
    }
    // 0 means that no mapper in the chain knows the tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    for (DataBinderMapper mapper : mMappers) {
      String name = mapper.convertBrIdToString(id);
      if (name != null) {
        return name;
      }
    }
    return null;
  }
}
