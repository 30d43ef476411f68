/*
 * Only the app module's mapper is added here; the constructor is package-private, so only code
 * inside androidx.databinding can create an instance.
 */
package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil creates in its static initializer. It holds the app
 * module's mapper; addMapper follows collectDependencies from there to the e03, common-lib and
 * base adapters mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.bradavex.truefreesports.DataBinderMapperImpl());
  }
}
