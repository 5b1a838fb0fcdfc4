/*
 * Data-binding lookups go through this merged mapper, which registers the app package's own mapper
 * when it is constructed.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up; it hands every layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new br.com.selrerex.DataBinderMapperImpl());
  }
}
