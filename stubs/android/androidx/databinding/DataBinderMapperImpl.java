// Stand-in for the data-binding compiler's generated androidx.databinding.DataBinderMapperImpl, which DataBindingUtil loads.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ixnenor.hapjia.DataBinderMapperImpl());
    }
}
