package androidx.databinding;

/**
 * Entry mapper that DataBindingUtil creates by name. It holds the app module's mapper, whose
 * dependencies (the library's base adapters mapper) are added through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    addMapper(new com.sellelia.xxbphone.DataBinderMapperImpl());
  }
}
