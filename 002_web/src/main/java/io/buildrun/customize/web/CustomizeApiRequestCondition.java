/*
 * Request condition that matches every request and only ranks handlers by their order.
 */
package io.buildrun.customize.web;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.servlet.mvc.condition.RequestCondition;

public class CustomizeApiRequestCondition implements RequestCondition<CustomizeApiRequestCondition> {

  private int order;

  public CustomizeApiRequestCondition(int order) {
    this.order = order;
  }

  @Override
  public CustomizeApiRequestCondition combine(CustomizeApiRequestCondition other) {
    // Combining keeps the larger order, e.g. 3 combined with 5 gives 5; on a tie this condition is
    // kept.
    if(other.order > order) {
      return other;
    }
    return this;
  }

  @Override
  public CustomizeApiRequestCondition getMatchingCondition(HttpServletRequest request) {
    // Returning itself means no request is ever filtered out here; only compareTo affects
    // selection.
    return this;
  }

  // A higher order sorts first, so it wins among equally matching handlers
  @Override
  public int compareTo(CustomizeApiRequestCondition other, HttpServletRequest request) {
    if (order > other.order) {
      return -1;
    }

    if (order == other.order) {
      return 0;
    }

    return 1;
  }
}
