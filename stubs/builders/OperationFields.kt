// Stands in for the contacts library's helper that sets a field's column on a provider operation.
package builders

import android.content.ContentProviderOperation
import contacts.Field

fun ContentProviderOperation.Builder.withField(field: Field, value: Any?): ContentProviderOperation.Builder =
    withValue(field.column, value)
