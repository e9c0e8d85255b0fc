/*
 * Subclass of FileProvider that adds no behavior of its own.
 */
package com.jalbedor.utils

import androidx.core.content.FileProvider

class JalbedorFileProvider : FileProvider()
