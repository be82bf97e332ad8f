// Stands in for the IDE host's API.
package com.intellij.psi.impl.source.resolve.reference;

import com.intellij.idea.PluginLoader;
import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReferenceProvidersRegistry {
  public static PsiReference[] getReferencesFromProviders(PsiElement context) {
    List<PsiReference> result = new ArrayList<>();
    for (PsiReferenceContributor contributor : PluginLoader.<PsiReferenceContributor>getExtensions("psi.referenceContributor", context.getLanguage().getID())) {
      contributor.registerReferenceProviders(new PsiReferenceRegistrar() {
        @Override
        public void registerReferenceProvider(ElementPattern<? extends PsiElement> pattern, PsiReferenceProvider provider) {
          // Matches without a ProcessingContext and gives each provider a fresh, empty one,
          // whereas the platform passes on the context that was filled while matching.
          if (pattern.accepts(context)) Collections.addAll(result, provider.getReferencesByElement(context, new ProcessingContext()));
        }
      });
    }
    return result.toArray(PsiReference.EMPTY_ARRAY);
  }
}
