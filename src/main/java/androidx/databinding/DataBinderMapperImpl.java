package androidx.databinding;

/** What DataBindingUtil loads; the app build normally generates it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.minotro.lichvietnam.DataBinderMapperImpl());
    }
}
