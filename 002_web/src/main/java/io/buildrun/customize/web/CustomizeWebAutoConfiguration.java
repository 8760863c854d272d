/*
 * Declares no beans itself; importing it brings in the ordered request mapping setup.
 */
package io.buildrun.customize.web;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@Import({ CustomizeApiRequestMappingConfiguration.class})
public class CustomizeWebAutoConfiguration {

}
