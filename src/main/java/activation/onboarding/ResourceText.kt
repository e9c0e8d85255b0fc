@file:JvmName("ResourceText")

package activation.onboarding

import android.content.Context
import android.content.res.Resources

/** A benefit's text: the string resource of that name, else the text as it is. */
fun resourceText(resources: Resources, context: Context, name: String): String {
  val id = resources.getIdentifier(name, "string", context.packageName)
  return if (id != 0) resources.getString(id) else name
}
