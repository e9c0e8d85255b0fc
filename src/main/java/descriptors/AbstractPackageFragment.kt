/*
 * Base for package-fragment descriptors, placed in a module with empty annotations, no source, and
 * the last segment of fqName as its name. Visitors always reach visitPackageFragmentDescriptor,
 * and toString returns a description fixed at construction.
 */
package descriptors

import org.jetbrains.kotlin.descriptors.DeclarationDescriptorVisitor
import org.jetbrains.kotlin.descriptors.ModuleDescriptor
import org.jetbrains.kotlin.descriptors.PackageFragmentDescriptor
import org.jetbrains.kotlin.descriptors.SourceElement
import org.jetbrains.kotlin.descriptors.annotations.Annotations
import org.jetbrains.kotlin.name.FqName

abstract class AbstractPackageFragment(
    module: ModuleDescriptor,
    val fqName: FqName
) : ContainedDeclarationDescriptor(module, Annotations.Companion.EMPTY, fqName.shortName(), SourceElement.NO_SOURCE), PackageFragmentDescriptor {
    val description = "package $fqName of $module"

    /**
     * Narrows the inherited container to ModuleDescriptor; being final, subclasses cannot change
     * it.
     */
    final override fun getContainingDeclaration(): ModuleDescriptor = super.getContainingDeclaration() as ModuleDescriptor

    override fun getSource(): SourceElement = SourceElement.NO_SOURCE

    /**
     * Final, so every subclass is visited as a package fragment.
     */
    final override fun <R, D> accept(visitor: DeclarationDescriptorVisitor<R, D>, data: D): R = visitor.visitPackageFragmentDescriptor(this, data)

    override fun toString() = this.description
}
