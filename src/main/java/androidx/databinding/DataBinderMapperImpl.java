package androidx.databinding;

/**
 * What a data-binding build generates for the app: the mapper DataBindingUtil loads by name,
 * merging the app's own mapper (and, through it, its dependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private; DataBindingUtil creates this class by name, not from app code.
     */
    DataBinderMapperImpl() {
        // Registers the app module's mapper, so that module's layouts resolve through this one.
        addMapper(new com.rallarex.DataBinderMapperImpl());
    }
}
