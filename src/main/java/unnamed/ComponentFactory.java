/*
 * Stateless singleton factory that builds a ProvidedComponent from the RequiredComponent it looks
 * up in the given container.
 */
package unnamed;

public final class ComponentFactory implements InstanceFactory {
  public static final ComponentFactory INSTANCE = new ComponentFactory();

  @Override
  public final Object create(DependencyContainer componentContainer) {
    return new ProvidedComponent((RequiredComponent) componentContainer.get(RequiredComponent.class));
  }

  private ComponentFactory() {}
}
